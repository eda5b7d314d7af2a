/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SatelliteConstControl holds
 * the values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_SatelliteConstControl {

    private CHC_SATELLITE_CONSTELLAION mConstellation;
    private boolean mEnable;

    public void setConstellation(CHC_SATELLITE_CONSTELLAION constellation) {
        mConstellation = constellation;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
