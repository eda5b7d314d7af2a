/*
 * Reply event carrying a byte array for a receiver command; the array is shared by reference, not
 * copied.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RawBytesResponse extends ReceiverResponse {

    byte[] rawBytes;

    public RawBytesResponse(EnumReceiverCmd cmd, byte[] rawBytes) {
        super(cmd);
        this.rawBytes = rawBytes;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }
}
