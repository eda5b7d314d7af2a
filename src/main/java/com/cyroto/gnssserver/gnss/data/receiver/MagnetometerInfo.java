/*
 * A magnetometer reading of the receiver, the field along its three axes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The three axes are plain doubles; no unit or frame is applied here. An unset reading is 0, 0, 0,
 * which cannot be told apart from a measured zero field.
 */
public class MagnetometerInfo implements Parcelable {

    private double mX;
    private double mY;
    private double mZ;

    public MagnetometerInfo() {
    }

    protected MagnetometerInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads X, Y, Z in the order writeToParcel writes them. All three are doubles, so swapping the
     * order in one method silently swaps axes instead of failing.
     */
    public void readFromParcel(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each createFromParcel call returns a new instance, filled through the Parcel constructor.
     */
    public static final Creator<MagnetometerInfo> CREATOR = new Creator<MagnetometerInfo>() {
        @Override
        public MagnetometerInfo createFromParcel(Parcel in) {
            return new MagnetometerInfo(in);
        }

        @Override
        public MagnetometerInfo[] newArray(int size) {
            return new MagnetometerInfo[size];
        }
    };

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        mZ = z;
    }
}
