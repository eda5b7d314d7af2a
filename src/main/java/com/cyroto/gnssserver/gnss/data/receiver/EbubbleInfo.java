/*
 * State of the receiver's electronic bubble: the sensor status and calibration quality codes of the
 * SDK (CHC_EBUBBLE_SENSOR_STATUS, CHC_CALIBRATION_QUALITY, by position) and the tilt angles in degrees.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two status codes and two angles; the no-argument constructor leaves all of them at 0.
 */
public class EbubbleInfo implements Parcelable {

    /**
     * Kept as a raw int rather than an enum, so it is parcelled as is, with no -1 mapping, and any
     * code value passes through unchanged.
     */
    private int mSensorStatus;

    private int mCalibrationQuality;

    private double mPitch;

    private double mRoll;

    public EbubbleInfo() {
    }

    protected EbubbleInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ints and then two doubles, in the same order writeToParcel uses. A swap within
     * either pair on only one side would exchange the status and quality codes, or the pitch and
     * roll, without an error.
     */
    public void readFromParcel(Parcel in) {
        mSensorStatus = in.readInt();
        mCalibrationQuality = in.readInt();
        mPitch = in.readDouble();
        mRoll = in.readDouble();
    }

    /**
     * Must match readFromParcel exactly; put any new field at the same point on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSensorStatus);
        dest.writeInt(mCalibrationQuality);
        dest.writeDouble(mPitch);
        dest.writeDouble(mRoll);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EbubbleInfo> CREATOR = new Creator<EbubbleInfo>() {
        @Override
        public EbubbleInfo createFromParcel(Parcel in) {
            return new EbubbleInfo(in);
        }

        @Override
        public EbubbleInfo[] newArray(int size) {
            return new EbubbleInfo[size];
        }
    };

    public int getSensorStatus() {
        return mSensorStatus;
    }

    public void setSensorStatus(int sensorStatus) {
        mSensorStatus = sensorStatus;
    }

    public int getCalibrationQuality() {
        return mCalibrationQuality;
    }

    public void setCalibrationQuality(int calibrationQuality) {
        mCalibrationQuality = calibrationQuality;
    }

    public double getPitch() {
        return mPitch;
    }

    public void setPitch(double pitch) {
        mPitch = pitch;
    }

    public double getRoll() {
        return mRoll;
    }

    public void setRoll(double roll) {
        mRoll = roll;
    }
}
