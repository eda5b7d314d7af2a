/*
 * Event built from a byte array; the array is not stored.
 */
package com.cyroto.gnssserver.rangefinder.event;

public class ByteDataEvent {

    public ByteDataEvent(byte[] data) {
    }

}
