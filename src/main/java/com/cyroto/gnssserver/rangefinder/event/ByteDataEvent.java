/*
 * Carries one chunk of bytes read from a range finder, holding the array passed in without copying
 * it.
 */
package com.cyroto.gnssserver.rangefinder.event;

public class ByteDataEvent {
    private byte[] data;

    public ByteDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
