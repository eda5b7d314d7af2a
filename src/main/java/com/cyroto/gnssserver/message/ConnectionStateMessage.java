/*
 * A bus event describing link state: whether the link is connected, whether the drop was
 * unexpected, and whether the user caused it. Every flag defaults to false.
 */
package com.cyroto.gnssserver.message;

public class ConnectionStateMessage {

    private boolean connected = false;
    private boolean userInitiated = false;
    private boolean connectionLost = false;

    public ConnectionStateMessage(boolean connected) {
        this.connected = connected;
    }

    public ConnectionStateMessage(boolean connected, boolean connectionLost) {
        this.connected = connected;
        this.connectionLost = connectionLost;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnectionLost() {
        return connectionLost;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }

    /**
     * Returns this so the flag can be set inline, as in new
     * ConnectionStateMessage(false).setUserInitiated(true).
     */
    public ConnectionStateMessage setUserInitiated(boolean userInitiated) {
        this.userInitiated = userInitiated;
        return this;
    }


}
