/*
 * Packet type constructed from a byte array and exposing no fields or accessors.
 */
package com.cyroto.gnssserver.payload.raw;

public class RawPacket {
    public RawPacket(byte[] packet){

    }
}
