/*
 * A simulated link with no device behind it. Connecting reports success at once, disconnecting
 * reports a user disconnect, and writes are accepted and discarded.
 */
package com.cyroto.gnssserver.connection5;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;

public class DemoConnection extends AbstractConnection {

    @Override
    public boolean connect(@NonNull Context context, @NonNull TsConnectOption option) {
        // The listener has to be set first, so that notifyConnected delivers CONNECT_SUCCESED back
        // here to be posted.
        ConnectionManager.getInstance().setListener(this);
        ConnectionManager.getInstance().notifyConnected();
        return true;
    }

    @Override
    public void disConnect() {
        ConnectionManager.getInstance().notifyDisconnected();
    }

    @Override
    public boolean writeDataToDevice(@NonNull byte[] data) {
        return true;
    }

}
