/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_TransformInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_TransformInfo {

    private int mSysId;
    private CHC_COMPUTATION_INDICATOR mComputationIndicator;
    private CHC_HEIGHT_INDICATOR mHeightIndicator;
    private int mIds;
    private double mLatitude;
    private double mLongitude;
    private double mNsExtension;
    private double mEwExtension;
    private double mDx;
    private double mDy;
    private double mDz;
    private double mR1;
    private double mR2;
    private double mR3;
    private double mDS;
    private double mAs;
    private double mBs;
    private double mAt;
    private double mBt;
    private CHC_HELMERT_MOLODEMSKI_QUALITY mHorQuality;
    private CHC_HELMERT_MOLODEMSKI_QUALITY mVerQuality;
    private double mXp;
    private double mYp;
    private double mZp;
    private String mTargetName = "";

    public int getSysId() {
        return mSysId;
    }

    public CHC_COMPUTATION_INDICATOR getComputationIndicator() {
        return mComputationIndicator;
    }

    public CHC_HEIGHT_INDICATOR getHeightIndicator() {
        return mHeightIndicator;
    }

    public int getIds() {
        return mIds;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getNsExtension() {
        return mNsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public double getDx() {
        return mDx;
    }

    public double getDy() {
        return mDy;
    }

    public double getDz() {
        return mDz;
    }

    public double getR1() {
        return mR1;
    }

    public double getR2() {
        return mR2;
    }

    public double getR3() {
        return mR3;
    }

    public double getDS() {
        return mDS;
    }

    public double getAs() {
        return mAs;
    }

    public double getBs() {
        return mBs;
    }

    public double getAt() {
        return mAt;
    }

    public double getBt() {
        return mBt;
    }

    public CHC_HELMERT_MOLODEMSKI_QUALITY getHorQuality() {
        return mHorQuality;
    }

    public CHC_HELMERT_MOLODEMSKI_QUALITY getVerQuality() {
        return mVerQuality;
    }

    public double getXp() {
        return mXp;
    }

    public double getYp() {
        return mYp;
    }

    public double getZp() {
        return mZp;
    }

    public String getTargetName() {
        return mTargetName;
    }
}
