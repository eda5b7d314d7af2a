/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DopsInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_DopsInfo {

    private double mGDop;
    private double mPDop;
    private double mHDop;
    private double mVDop;
    private double mTDop;

    public double getGDop() {
        return mGDop;
    }

    public double getPDop() {
        return mPDop;
    }

    public double getHDop() {
        return mHDop;
    }

    public double getVDop() {
        return mVDop;
    }

    public double getTDop() {
        return mTDop;
    }

    public void delete() {
    }
}
