/*
 * One pipeline locator reading: depth, frequency, locate current, locator gain and mode.
 * Fields are read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

public class PipelineDetectorResult implements Parcelable {

    /**
     * The four doubles and the mode start at zero, so an unset result parcels as zeros.
     */
    private double mDepth;

    private double mFrequency;

    private double mLocateCurrent;

    private double mLocatorGain;

    private int mMode;

    public PipelineDetectorResult() {
    }

    protected PipelineDetectorResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads four doubles and then one int, in writeToParcel's order. The parcel carries no names,
     * so moving a read in only one of the two methods would, for example, put the frequency into
     * the depth, with no error raised.
     */
    public void readFromParcel(Parcel in) {
        mDepth = in.readDouble();
        mFrequency = in.readDouble();
        mLocateCurrent = in.readDouble();
        mLocatorGain = in.readDouble();
        mMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDepth);
        dest.writeDouble(mFrequency);
        dest.writeDouble(mLocateCurrent);
        dest.writeDouble(mLocatorGain);
        // The mode is the last value and the only int, so it must stay after the four doubles on
        // both sides.
        dest.writeInt(mMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this creator by name. Each call builds a new result through readFromParcel.
     */
    public static final Creator<PipelineDetectorResult> CREATOR = new Creator<PipelineDetectorResult>() {
        @Override
        public PipelineDetectorResult createFromParcel(Parcel in) {
            return new PipelineDetectorResult(in);
        }

        @Override
        public PipelineDetectorResult[] newArray(int size) {
            return new PipelineDetectorResult[size];
        }
    };

    public double getDepth() {
        return mDepth;
    }

    public void setDepth(double depth) {
        mDepth = depth;
    }

    public double getFrequency() {
        return mFrequency;
    }

    public void setFrequency(double frequency) {
        mFrequency = frequency;
    }

    public double getLocateCurrent() {
        return mLocateCurrent;
    }

    public void setLocateCurrent(double locateCurrent) {
        mLocateCurrent = locateCurrent;
    }

    public double getLocatorGain() {
        return mLocatorGain;
    }

    public void setLocatorGain(double locatorGain) {
        mLocatorGain = locatorGain;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * The mode is stored as given, with no check against known modes.
     */
    public void setMode(int mode) {
        mMode = mode;
    }
}
