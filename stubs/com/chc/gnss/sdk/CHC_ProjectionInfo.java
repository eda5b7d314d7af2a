/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ProjectionInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

/**
 * Read-only holder of map projection parameters. No member here writes its fields, so unless they
 * are set from outside it, each getter gives zero or null.
 */
public class CHC_ProjectionInfo {

    private int mSysId;
    private CHC_PROJECTION_TYPE mProjectionType;
    private double mOriginLatitude;
    private double mOriginLongitude;
    private double mScale;
    private double mFalseEasting;
    private double mFalseNorthing;
    private double mFirstStdParallel;
    private double mSecondStdParallel;
    private double mAzimuth;
    private double mSkewAngle;
    private short mRectification;

    public int getSysId() {
        return mSysId;
    }

    public CHC_PROJECTION_TYPE getProjectionType() {
        return mProjectionType;
    }

    public double getOriginLatitude() {
        return mOriginLatitude;
    }

    public double getOriginLongitude() {
        return mOriginLongitude;
    }

    public double getScale() {
        return mScale;
    }

    public double getFalseEasting() {
        return mFalseEasting;
    }

    public double getFalseNorthing() {
        return mFalseNorthing;
    }

    public double getFirstStdParallel() {
        return mFirstStdParallel;
    }

    public double getSecondStdParallel() {
        return mSecondStdParallel;
    }

    public double getAzimuth() {
        return mAzimuth;
    }

    public double getSkewAngle() {
        return mSkewAngle;
    }

    public short getRectification() {
        return mRectification;
    }
}
