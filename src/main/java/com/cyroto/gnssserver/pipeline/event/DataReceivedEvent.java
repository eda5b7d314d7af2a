/*
 * Event holding the raw bytes received from a connection; it stores the caller's array reference,
 * not a copy.
 */
package com.cyroto.gnssserver.pipeline.event;

public class DataReceivedEvent {
    private byte[] data;

    public DataReceivedEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
