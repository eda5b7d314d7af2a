/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CameraResolutionPairArray
 * holds what the receiver reported, filled in by CHC_Receiver; what was not reported reads as
 * empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_CameraResolutionPairArray {

    private int mLength;
    private CHC_CameraResolutionPair[] mItems = new CHC_CameraResolutionPair[0];

    public int getLength() {
        return mLength;
    }

    public CHC_CameraResolutionPair[] getItems() {
        return mItems;
    }

    public void delete() {
    }
}
