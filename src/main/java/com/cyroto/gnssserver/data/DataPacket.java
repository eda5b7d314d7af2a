/*
 * Pairs a byte buffer with a read offset; both constructors set the offset to 50, and reset stores
 * the caller's array itself rather than a copy.
 */
package com.cyroto.gnssserver.data;

public class DataPacket {
    public byte[] buffer = new byte[1];
    public int offset = 0;

    public DataPacket() {
        for (int i = 0; i < buffer.length; i ++) {
            buffer[i] = 0;
        }
        offset = 50;
    }

    public DataPacket(byte[] data) {
        reset(data, 50, data.length);
    }

    public void reset(byte[] data, int offset, int length) {
        this.buffer = data;
        this.offset = offset;
    }
}
