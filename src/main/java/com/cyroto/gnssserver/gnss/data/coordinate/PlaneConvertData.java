/*
 * Holds the seven values of a plane conversion and parcels them. They are fixed by the
 * constructor, whose argument order is also the parcel order, and read through getters; only the
 * public readFromParcel can overwrite them afterwards.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four-parameter plane conversion (model 1; 0 is none) about (x0, y0): shifts in metres, rotation in
 * radians, scale as a factor.
 */
public class PlaneConvertData implements Parcelable {

    /**
     * With model 0 no conversion is described, but the shifts, rotation, scale and origin are
     * parcelled anyway.
     */
    private int mTransModel;
    private double mDxX;
    private double mDyY;
    /**
     * Radians, so a turn of one arc-second is stored as about 4.85 × 10^-6.
     */
    private double mDr;
    /**
     * A factor, not ppm: no scale change is 1.0, and a length 1 ppm longer is 1.000001.
     */
    private double mRatio;
    private double mX0;
    private double mY0;

    public PlaneConvertData(int transModel, double dxX, double dyY, double dr, double ratio, double x0, double y0) {
        mTransModel = transModel;
        mDxX = dxX;
        mDyY = dyY;
        mDr = dr;
        mRatio = ratio;
        mX0 = x0;
        mY0 = y0;
    }

    protected PlaneConvertData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads one int and six doubles in the order writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    public void readFromParcel(Parcel in) {
        mTransModel = in.readInt();
        mDxX = in.readDouble();
        mDyY = in.readDouble();
        mDr = in.readDouble();
        mRatio = in.readDouble();
        mX0 = in.readDouble();
        mY0 = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTransModel);
        dest.writeDouble(mDxX);
        dest.writeDouble(mDyY);
        dest.writeDouble(mDr);
        dest.writeDouble(mRatio);
        dest.writeDouble(mX0);
        dest.writeDouble(mY0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaneConvertData> CREATOR = new Creator<PlaneConvertData>() {
        @Override
        public PlaneConvertData createFromParcel(Parcel in) {
            return new PlaneConvertData(in);
        }

        @Override
        public PlaneConvertData[] newArray(int size) {
            return new PlaneConvertData[size];
        }
    };

    public int getTransModel() {
        return mTransModel;
    }

    public double getDxX() {
        return mDxX;
    }

    public double getDyY() {
        return mDyY;
    }

    public double getDr() {
        return mDr;
    }

    public double getRatio() {
        return mRatio;
    }

    public double getX0() {
        return mX0;
    }

    public double getY0() {
        return mY0;
    }
}
