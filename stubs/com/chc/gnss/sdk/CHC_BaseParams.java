/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BaseParams holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

/**
 * Plain holder in which each setter stores its argument without any check and each getter returns
 * it as stored; the two enum fields read null until set, and delete does nothing here.
 */
public class CHC_BaseParams {

    private int mPort;
    private int mBaudrate;
    private short mAutoStart;
    private CHC_GNSS_DIFF_TYPE mDiffType;
    private int mElevMask;
    private long mPdopMask;
    private double mLat;
    private double mLon;
    private double mHeight;
    private double mMeasureHeight;
    private CHC_MEASURE_HEIGHT_TYPE mMeasureHeightType;

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public short getAutoStart() {
        return mAutoStart;
    }

    public void setAutoStart(short autoStart) {
        mAutoStart = autoStart;
    }

    public CHC_GNSS_DIFF_TYPE getDiffType() {
        return mDiffType;
    }

    public void setDiffType(CHC_GNSS_DIFF_TYPE diffType) {
        mDiffType = diffType;
    }

    public int getElevMask() {
        return mElevMask;
    }

    public void setElevMask(int elevMask) {
        mElevMask = elevMask;
    }

    public long getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(long pdopMask) {
        mPdopMask = pdopMask;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public double getMeasureHeight() {
        return mMeasureHeight;
    }

    public void setMeasureHeight(double measureHeight) {
        mMeasureHeight = measureHeight;
    }

    public CHC_MEASURE_HEIGHT_TYPE getMeasureHeightType() {
        return mMeasureHeightType;
    }

    public void setMeasureHeightType(CHC_MEASURE_HEIGHT_TYPE measureHeightType) {
        mMeasureHeightType = measureHeightType;
    }

    public void delete() {
    }
}
