/*
 * Carries one chunk of received bytes, holding the array passed in without copying it.
 */
package com.cyroto.gnssserver.event2;

public class RawDataEvent {
    private byte[] data;

    public RawDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
