/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ModemSignal holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_ModemSignal {

    private int mSignal;

    public int getSignal() {
        return mSignal;
    }

    public void delete() {
    }
}
