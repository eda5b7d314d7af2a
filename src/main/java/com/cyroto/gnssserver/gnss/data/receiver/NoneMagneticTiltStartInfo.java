/*
 * Starts the receiver's tilt survey without magnetometer: the antenna height and the output
 * frequency. The frequency goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain holder of two values; the antenna height defaults to 0.0 and the frequency to null until
 * they are set.
 */
public class NoneMagneticTiltStartInfo implements Parcelable {

    private double mAntennaHeight;
    private EnumDataFrequency mFrequency;

    public NoneMagneticTiltStartInfo() {
    }

    protected NoneMagneticTiltStartInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The double is read before the int because writeToParcel writes them in that order. Swapping
     * either side would read the height's bytes as the ordinal.
     */
    public void readFromParcel(Parcel in) {
        mAntennaHeight = in.readDouble();
        int ordinal = in.readInt();
        // A non-negative ordinal indexes EnumDataFrequency.values() directly, so an out-of-range
        // value throws and a reordered enum decodes to a different frequency.
        mFrequency = ordinal == -1 ? null : EnumDataFrequency.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mAntennaHeight);
        dest.writeInt(mFrequency == null ? -1 : mFrequency.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoneMagneticTiltStartInfo> CREATOR = new Creator<NoneMagneticTiltStartInfo>() {
        @Override
        public NoneMagneticTiltStartInfo createFromParcel(Parcel in) {
            return new NoneMagneticTiltStartInfo(in);
        }

        @Override
        public NoneMagneticTiltStartInfo[] newArray(int size) {
            return new NoneMagneticTiltStartInfo[size];
        }
    };

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public EnumDataFrequency getFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
