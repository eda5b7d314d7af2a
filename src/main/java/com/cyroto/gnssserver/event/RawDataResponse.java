/*
 * Reply event carrying a byte array for a receiver command; the private array is shared with the
 * caller by reference.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RawDataResponse extends ReceiverResponse {
    private byte[] rawData;

    public RawDataResponse(EnumReceiverCmd cmd, byte[] rawData) {
        super(cmd);
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return this.rawData;
    }
}
