/*
 * Base for every receiver link. It holds one optional ConnectionListener and forwards status
 * changes and received bytes to it, doing nothing when no listener is set. Subclasses call
 * onStatusChanged and onDataReceived to report upward.
 */
package com.cyroto.gnssserver.connection2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public abstract class BaseConnection implements ReceiverLink, ConnectionListener {

    @Nullable
    private ConnectionListener listener;

    @Override
    public void setListener(@Nullable ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus status) {
        // Reads the field once into a local, so the null check and the call use the same listener
        // even if setListener runs in between.
        ConnectionListener listener = this.listener;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    public void onDataReceived(byte[] buffer) {
        ConnectionListener listener = this.listener;
        if (listener != null) {
            listener.onDataReceived(buffer);
        }
    }
}
