/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioChannelArray holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_RadioChannelArray {

    private CHC_RadioChannel[] mItems = new CHC_RadioChannel[0];
    private int mLength;

    public CHC_RadioChannel[] getItems() {
        return mItems;
    }

    public int getLength() {
        return mLength;
    }

    public void delete() {
    }
}
