/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SatelliteNumber holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_SatelliteNumber {

    private int mSatNum;
    private int mSatUsedNum;

    public int getSatNum() {
        return mSatNum;
    }

    public int getSatUsedNum() {
        return mSatUsedNum;
    }

    public void delete() {
    }
}
