/*
 * Connection-state message posted on the bus; the connected, disconnected and lost flags are
 * independent and all default to false.
 */
package com.cyroto.gnssserver.event2;

public class ConnectEvent {
    private boolean connected = false;
    private boolean disconnected = false;
    private boolean lost = false;

    public ConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public ConnectEvent(boolean connected, boolean lost) {
        this.connected = connected;
        this.lost = lost;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLost() {
        return lost;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * Returns this so the flag can be set in the same expression that creates the event, as the
     * DIS_CONNECTED case does.
     */
    public ConnectEvent setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return this;
    }
}
