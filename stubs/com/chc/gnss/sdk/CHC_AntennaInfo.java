/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_AntennaInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_AntennaInfo {

    private String mAntennaName = "";
    private double mAntennaRadius;
    private double mHighFromBottom;
    private double mHightFromPhaseCenter;

    public String getAntennaName() {
        return mAntennaName;
    }

    public double getAntennaRadius() {
        return mAntennaRadius;
    }

    public double getHighFromBottom() {
        return mHighFromBottom;
    }

    public double getHightFromPhaseCenter() {
        return mHightFromPhaseCenter;
    }

    public void delete() {
    }
}
