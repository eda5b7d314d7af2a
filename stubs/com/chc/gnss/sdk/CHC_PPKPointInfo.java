/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_PPKPointInfo holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_PPKPointInfo {

    private String mPointName = "";
    private int mPointNameLength;

    public void setPointName(String pointName) {
        mPointName = pointName;
    }

    public void setPointNameLength(int pointNameLength) {
        mPointNameLength = pointNameLength;
    }
}
