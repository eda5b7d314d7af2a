/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_WorkModeParams holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_WorkModeParams {

    private CHC_STATION_MODE mMode;
    private int mHDataLink;
    private int mSDataLink;
    private double mX;
    private double mY;
    private double mZ;

    public CHC_STATION_MODE getMode() {
        return mMode;
    }

    public void setMode(CHC_STATION_MODE mode) {
        mMode = mode;
    }

    public int getHDataLink() {
        return mHDataLink;
    }

    public void setHDataLink(int hDataLink) {
        mHDataLink = hDataLink;
    }

    public int getSDataLink() {
        return mSDataLink;
    }

    public void setSDataLink(int sDataLink) {
        mSDataLink = sDataLink;
    }

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        mZ = z;
    }

    public void delete() {
    }
}
