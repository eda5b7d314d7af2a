/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NMEADataArray holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_NMEADataArray {

    private int mLength;
    private CHC_NMEAData[] mItems = new CHC_NMEAData[0];

    public int getLength() {
        return mLength;
    }

    public CHC_NMEAData[] getItems() {
        return mItems;
    }

    public void delete() {
    }
}
