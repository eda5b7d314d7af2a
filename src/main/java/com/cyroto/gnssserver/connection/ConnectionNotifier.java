/*
 * Lazily created shared entry point that passes each connection request straight to the receiver
 * connect manager's notifyNewConnection, adding no checks or state of its own.
 */
package com.cyroto.gnssserver.connection;

import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;

public class ConnectionNotifier {

    private static volatile ConnectionNotifier instance;

    public static ConnectionNotifier getInstance() {
        if (instance == null) {
            synchronized (ConnectionNotifier.class) {
                if (instance == null) {
                    instance = new ConnectionNotifier();
                }
            }
        }
        return instance;
    }

    public void notifyConnection(ConnectionRequest request) {
        ReceiverConnectManager.getInstance().notifyNewConnection(request);
    }
}
