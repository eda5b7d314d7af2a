/*
 * Receives a link's connection status changes and the raw bytes it reads.
 */
package com.cyroto.gnssserver.connection3;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public interface ConnectionListener {
    void onStatusChanged(@NonNull EnumConnectionStatus status);
    void onDataReceived(byte[] data);
}
