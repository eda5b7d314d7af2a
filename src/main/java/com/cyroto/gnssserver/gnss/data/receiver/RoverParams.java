/*
 * Starts the receiver as a rover: the elevation mask (degrees) and the PDOP limit.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two doubles make up the parcel, elevation mask first and PDOP limit second.
 */
public class RoverParams implements Parcelable {

    /**
     * Stored as given with no range such as 0 to 90 enforced here; a fresh instance holds 0.0.
     */
    private double mElevateAngle;
    /**
     * PDOP threshold, spelt mPdoplimist; accepted without bounds and 0.0 until set.
     */
    private double mPdoplimist;

    public RoverParams() {
    }

    protected RoverParams(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Order must match writeToParcel, elevation first; both are doubles, so swapping them
        // would not fail but would exchange the two values.
        mElevateAngle = in.readDouble();
        mPdoplimist = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mElevateAngle);
        dest.writeDouble(mPdoplimist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoverParams> CREATOR = new Creator<RoverParams>() {
        @Override
        public RoverParams createFromParcel(Parcel in) {
            return new RoverParams(in);
        }

        @Override
        public RoverParams[] newArray(int size) {
            return new RoverParams[size];
        }
    };

    public double getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(double elevateAngle) {
        mElevateAngle = elevateAngle;
    }

    public double getPdoplimist() {
        return mPdoplimist;
    }

    public void setPdoplimist(double pdoplimist) {
        mPdoplimist = pdoplimist;
    }
}
