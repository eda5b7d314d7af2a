/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Precision holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_Precision {

    private double mHpre;
    private double mVpre;
    private double mLatpre;
    private double mLonpre;
    private double mPre3D;

    public double getHpre() {
        return mHpre;
    }

    public double getVpre() {
        return mVpre;
    }

    public double getLatpre() {
        return mLatpre;
    }

    public double getLonpre() {
        return mLonpre;
    }

    public double getPre3D() {
        return mPre3D;
    }
}
