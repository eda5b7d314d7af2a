/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_EBubbleInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_EBubbleInfo {

    private CHC_EBUBBLE_SENSOR_STATUS mSensorStatus;
    private CHC_CALIBRATION_QUALITY mCalibrationQuality;
    private double mPitch;
    private double mRoll;

    public CHC_EBUBBLE_SENSOR_STATUS getSensorStatus() {
        return mSensorStatus;
    }

    public CHC_CALIBRATION_QUALITY getCalibrationQuality() {
        return mCalibrationQuality;
    }

    public double getPitch() {
        return mPitch;
    }

    public double getRoll() {
        return mRoll;
    }

    public void delete() {
    }
}
