/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BasePositionInfo holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_BasePositionInfo {

    private int mIndex;
    private String mName = "";
    private double mLatitude;
    private double mLongitude;
    private double mHeight;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }
}
