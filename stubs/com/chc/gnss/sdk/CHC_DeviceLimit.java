/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DeviceLimit holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_DeviceLimit {

    private short mAllowConnect;
    private String mPn = "";

    public void setAllowConnect(short allowConnect) {
        mAllowConnect = allowConnect;
    }

    public void setPn(String pn) {
        mPn = pn;
    }
}
