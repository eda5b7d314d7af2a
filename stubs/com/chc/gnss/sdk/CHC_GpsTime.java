/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GpsTime holds a GPS week
 * and the seconds into that week, filled in by CHC_Receiver.
 */
package com.chc.gnss.sdk;

public class CHC_GpsTime {

    private int mWeek;
    private double mSecond;

    public int getWeek() {
        return mWeek;
    }

    public double getSecond() {
        return mSecond;
    }
}
