/*
 * Stand-in for the correction-service SDK's RTCM packet: bytes read from the caster and how many
 * of them are valid.
 */
package com.qx.wz.ntrip;

public class RtcmPacket {
    private final byte[] data;
    private final int length;

    public RtcmPacket(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
