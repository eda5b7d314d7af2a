/*
 * A thin connection over the WifiConnection singleton: connect registers this object as its
 * listener and connects, disConnect disconnects it, and send forwards packets. Unlike the serial
 * and UDP variants here, send catches exceptions itself, logs them and returns false.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.wifi.WifiConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class DirectConnection extends BaseConnection {
    @Override
    public boolean connect(Context context) {
        // Registers this instance as the data listener before connecting.
        WifiConnection.getInstance().setListener(this);
        return WifiConnection.getInstance().connect();
    }

    @Override
    public void disConnect() {
        WifiConnection.getInstance().disconnect();
    }

    @Override
    public boolean send(@NonNull DataPacket packet) {
        try {
            return WifiConnection.getInstance().send(packet);
        } catch (Exception e) {
            ReceiverLogger.logException(e);
            return false;
        }
    }
}
