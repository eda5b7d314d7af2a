/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_AddressPort holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_AddressPort {

    private String mAddress = "";
    private int mPort;

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setPort(int port) {
        mPort = port;
    }
}
