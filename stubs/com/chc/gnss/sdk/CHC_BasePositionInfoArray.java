/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BasePositionInfoArray holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_BasePositionInfoArray {

    private CHC_BasePositionInfo[] mItems = new CHC_BasePositionInfo[0];

    public CHC_BasePositionInfo[] getItems() {
        return mItems;
    }

    public void delete() {
    }
}
