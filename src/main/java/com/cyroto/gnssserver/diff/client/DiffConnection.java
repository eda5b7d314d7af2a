/*
 * Contract for a differential-data link: connect, disconnect, send raw bytes, and turn a GGA
 * sentence into an upload command.
 */
package com.cyroto.gnssserver.diff.client;

/**
 * Base interface for network connection for differential data.
 */

public  interface DiffConnection {
    boolean connect();

    void disConnect();

    void sendData(byte[] data);

    byte[] getGGACmd(byte[] buffer);
}
