/*
 * Connection status posted on the event bus, carrying three independent flags that all default to
 * false.
 */
package com.cyroto.gnssserver.pipeline.event;

public class ConnectionStatusEvent {
    private boolean connected = false;
    private boolean disconnected = false;
    private boolean connectionLost = false;

    public ConnectionStatusEvent(boolean status) {
        this.connected = status;
    }

    /**
     * The second argument sets connectionLost, not disconnected; BaseDetectorConnection uses this
     * constructor for CONNECT_LOSE.
     */
    public ConnectionStatusEvent(boolean status, boolean disconnected) {
        this.connected = status;
        this.connectionLost = disconnected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnectionLost() {
        return connectionLost;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * This is the only way to set disconnected. It returns this so the call can chain onto the
     * constructor.
     */
    public ConnectionStatusEvent setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return this;
    }
}
