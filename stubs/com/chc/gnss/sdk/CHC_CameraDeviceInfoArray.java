/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CameraDeviceInfoArray holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_CameraDeviceInfoArray {

    private int mLength;
    private CHC_CameraDeviceInfo[] mItems = new CHC_CameraDeviceInfo[0];

    public int getLength() {
        return mLength;
    }

    public CHC_CameraDeviceInfo[] getItems() {
        return mItems;
    }

    public void delete() {
    }
}
