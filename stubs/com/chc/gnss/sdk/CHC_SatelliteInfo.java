/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SatelliteInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_SatelliteInfo {

    private byte mPrn;
    private float mL1;
    private byte mElevation;
    private int mAzimuth;
    private CHC_SATELLITE_CONSTELLAION mConstellation;
    private int mUsed;

    public byte getPrn() {
        return mPrn;
    }

    public float getL1() {
        return mL1;
    }

    public byte getElevation() {
        return mElevation;
    }

    public int getAzimuth() {
        return mAzimuth;
    }

    public CHC_SATELLITE_CONSTELLAION getConstellation() {
        return mConstellation;
    }

    public int getUsed() {
        return mUsed;
    }
}
