/*
 * One range finder measurement: distance and inclination.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one distance and one inclination reading as plain doubles so they can pass between
 * processes; the no-argument constructor leaves both at 0.0.
 */
public class RangeFinderResult implements Parcelable {

    private double mDistance;

    private double mInclination;

    public RangeFinderResult() {
    }

    /**
     * Called by CREATOR when the system unparcels a result; it hands the work to readFromParcel so
     * the field order is kept in one place.
     */
    protected RangeFinderResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads distance first and inclination second, the same order writeToParcel uses. Both are
     * doubles, so a change in order on only one side would silently swap the two values rather
     * than fail.
     */
    public void readFromParcel(Parcel in) {
        mDistance = in.readDouble();
        mInclination = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDistance);
        dest.writeDouble(mInclination);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RangeFinderResult> CREATOR = new Creator<RangeFinderResult>() {
        @Override
        public RangeFinderResult createFromParcel(Parcel in) {
            return new RangeFinderResult(in);
        }

        @Override
        public RangeFinderResult[] newArray(int size) {
            return new RangeFinderResult[size];
        }
    };

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public double getInclination() {
        return mInclination;
    }

    public void setInclination(double inclination) {
        mInclination = inclination;
    }
}
