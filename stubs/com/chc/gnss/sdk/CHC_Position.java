/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Position holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_Position {

    private CHC_SatellitePosition mPos = new CHC_SatellitePosition();
    private CHC_GpsTime mGpsTime = new CHC_GpsTime();
    private CHC_Time mTime = new CHC_Time();
    private CHC_Precision mPrecision = new CHC_Precision();
    private double mDiffAge;

    public CHC_SatellitePosition getPos() {
        return mPos;
    }

    public CHC_GpsTime getGpsTime() {
        return mGpsTime;
    }

    public CHC_Time getTime() {
        return mTime;
    }

    public CHC_Precision getPrecision() {
        return mPrecision;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void delete() {
    }
}
