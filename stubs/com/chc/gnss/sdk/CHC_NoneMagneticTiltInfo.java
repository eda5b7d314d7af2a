/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NoneMagneticTiltInfo holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

/**
 * Read-only holder of position, variance, attitude and time values. No member of this class writes
 * its fields, so unless they are set from outside it, the time and precision getters give
 * default-built objects and the rest give zero or null.
 */
public class CHC_NoneMagneticTiltInfo {

    private short mControlStatus;
    private double mSecond;
    private int mWeek;
    private int mBTiltMeasure;
    private double mVar_E;
    private double mVar_N;
    private double mVar_U;
    private double mVar_tilt;
    private double mVar_direct;
    private double mLatitude;
    private double mLontitude;
    private double mHeight;
    private CHC_Time mTime = new CHC_Time();
    private CHC_SOLVE_STATUS mSolveStatus;
    private CHC_Precision mPrecision = new CHC_Precision();
    private double mHeightOffset;
    private double mDiffAge;
    private double mPitch;
    private double mRoll;
    private double mHeading;

    public short getControlStatus() {
        return mControlStatus;
    }

    public double getSecond() {
        return mSecond;
    }

    public int getWeek() {
        return mWeek;
    }

    public int getBTiltMeasure() {
        return mBTiltMeasure;
    }

    public double getVar_E() {
        return mVar_E;
    }

    public double getVar_N() {
        return mVar_N;
    }

    public double getVar_U() {
        return mVar_U;
    }

    public double getVar_tilt() {
        return mVar_tilt;
    }

    public double getVar_direct() {
        return mVar_direct;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLontitude() {
        return mLontitude;
    }

    public double getHeight() {
        return mHeight;
    }

    public CHC_Time getTime() {
        return mTime;
    }

    public CHC_SOLVE_STATUS getSolveStatus() {
        return mSolveStatus;
    }

    public CHC_Precision getPrecision() {
        return mPrecision;
    }

    public double getHeightOffset() {
        return mHeightOffset;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public double getPitch() {
        return mPitch;
    }

    public double getRoll() {
        return mRoll;
    }

    public double getHeading() {
        return mHeading;
    }

    public void delete() {
    }
}
