/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_TransmissionInfoArray holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_TransmissionInfoArray {

    private CHC_TransmissionInfo[] mItems = new CHC_TransmissionInfo[0];

    public CHC_TransmissionInfo[] getItems() {
        return mItems;
    }
}
