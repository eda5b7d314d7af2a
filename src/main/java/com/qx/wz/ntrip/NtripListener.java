/*
 * Callbacks from NtripClient for correction data, outgoing messages and status codes.
 */
package com.qx.wz.ntrip;

public interface NtripListener {
    void onData(RtcmPacket packet);

    void onMessage(String message);

    void onStatus(int status, String message);
}
