/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Position3DEx holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_Position3DEx {

    private double mX;
    private double mY;
    private double mZ;
    private short mValidAnteHeightApr;
    private double mAnteHeightApr;

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getZ() {
        return mZ;
    }

    public short getValidAnteHeightApr() {
        return mValidAnteHeightApr;
    }

    public double getAnteHeightApr() {
        return mAnteHeightApr;
    }

    public void delete() {
    }
}
