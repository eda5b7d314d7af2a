/*
 * The address of a server the app connects to itself (a correction source or a data forwarding
 * target): IP or host name, and port. The IP starts empty and the port at 0.
 */
package com.cyroto.gnssserver.data;

public class AddressInfo {
    private String ip = "";
    private int port;

    public AddressInfo() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
