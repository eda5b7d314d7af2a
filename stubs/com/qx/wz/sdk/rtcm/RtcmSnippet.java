/*
 * Stand-in for the correction-service SDK's RTCM snippet: a copy of one run of correction bytes.
 */
package com.qx.wz.sdk.rtcm;

import java.util.Arrays;

public class RtcmSnippet {
    private final byte[] buffer;

    public RtcmSnippet(byte[] data, int offset, int length) {
        buffer = data == null ? null : Arrays.copyOfRange(data, offset, offset + length);
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
