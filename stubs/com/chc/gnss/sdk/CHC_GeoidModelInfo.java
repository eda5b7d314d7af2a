/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GeoidModelInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

/**
 * Read-only holder of geoid grid parameters. No member of this class writes its fields, so unless
 * they are set from outside it, each getter gives zero, null or an empty array.
 */
public class CHC_GeoidModelInfo {

    private int mSysId;
    private double mOriginLatitude;
    private double mOriginLongitude;
    private double mNsExtension;
    private double mEwExtension;
    private double mMeanLatOffset;
    private double mMeanLonOffset;
    private double mMeanHeightOffset;
    private double[] mLatResiduals = new double[0];
    private double[] mLonResiduals = new double[0];
    private double[] mHeightResiduals = new double[0];
    private CHC_INTERPOLATION_METHOD mHorInterpolationMethod;
    private CHC_INTERPOLATION_METHOD mVerInterpolationMethod;
    private CHC_GRID_QUALITY mHorGridQuality;
    private CHC_GRID_QUALITY mVerGridQuality;
    private int mMjd;

    public int getSysId() {
        return mSysId;
    }

    public double getOriginLatitude() {
        return mOriginLatitude;
    }

    public double getOriginLongitude() {
        return mOriginLongitude;
    }

    public double getNsExtension() {
        return mNsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public double getMeanLatOffset() {
        return mMeanLatOffset;
    }

    public double getMeanLonOffset() {
        return mMeanLonOffset;
    }

    public double getMeanHeightOffset() {
        return mMeanHeightOffset;
    }

    public double[] getLatResiduals() {
        return mLatResiduals;
    }

    public double[] getLonResiduals() {
        return mLonResiduals;
    }

    public double[] getHeightResiduals() {
        return mHeightResiduals;
    }

    public CHC_INTERPOLATION_METHOD getHorInterpolationMethod() {
        return mHorInterpolationMethod;
    }

    public CHC_INTERPOLATION_METHOD getVerInterpolationMethod() {
        return mVerInterpolationMethod;
    }

    public CHC_GRID_QUALITY getHorGridQuality() {
        return mHorGridQuality;
    }

    public CHC_GRID_QUALITY getVerGridQuality() {
        return mVerGridQuality;
    }

    public int getMjd() {
        return mMjd;
    }
}
