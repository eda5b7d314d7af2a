/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioChannelInspectArray
 * holds what the receiver reported, filled in by CHC_Receiver; what was not reported reads as
 * empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_RadioChannelInspectArray {

    private CHC_RadioChannelInspect[] mItems = new CHC_RadioChannelInspect[0];
    private int mLength;

    public CHC_RadioChannelInspect[] getItems() {
        return mItems;
    }

    public int getLength() {
        return mLength;
    }

    public void delete() {
    }
}
