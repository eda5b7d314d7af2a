/*
 * A lazily created singleton that relays connected and disconnected notices to a single
 * ConnectionListener. Each setListener call replaces the previous listener.
 */
package com.cyroto.gnssserver.connection5;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public class ConnectionManager {

    private static volatile ConnectionManager instance;

    private ConnectionListener listener;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean notifyConnected() {
        // The field is read once into a local, so a concurrent setListener can't change it between
        // the check and the call. The method returns true even when no listener is set.
        ConnectionListener current = listener;
        if (current != null) {
            current.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
        return true;
    }

    public void notifyDisconnected() {
        ConnectionListener current = listener;
        if (current != null) {
            current.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

}
