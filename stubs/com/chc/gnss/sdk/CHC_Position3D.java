/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Position3D holds a position
 * as X = latitude and Y = longitude in radians and Z = height in metres, filled in by
 * CHC_Receiver.
 */
package com.chc.gnss.sdk;

public class CHC_Position3D {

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
}
