/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioCallSign holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_RadioCallSign {

    private short mEnable;
    private String mCallsign = "";
    private int mInterval;

    public short getEnable() {
        return mEnable;
    }

    public void setEnable(short enable) {
        mEnable = enable;
    }

    public String getCallsign() {
        return mCallsign;
    }

    public void setCallsign(String callsign) {
        mCallsign = callsign;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }
}
