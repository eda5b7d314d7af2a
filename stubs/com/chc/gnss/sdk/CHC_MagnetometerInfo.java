/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MagnetometerInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_MagnetometerInfo {

    private double mX;
    private double mY;
    private double mZ;

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getZ() {
        return mZ;
    }

    public void delete() {
    }
}
