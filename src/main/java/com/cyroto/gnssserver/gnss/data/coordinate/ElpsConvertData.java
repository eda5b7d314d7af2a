/*
 * Holds one datum transformation and carries it between processes as a Parcelable. Callers fill it
 * through the setters one value at a time. writeToParcel sends the model code followed by seven
 * doubles, and readFromParcel reads them back in the same order. Nothing ties the model to the
 * parameters, so with model 0 the seven values are still stored and parcelled.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datum conversion from the source to the destination ellipsoid. Model 0 is none, 1 seven
 * parameters (position vector): shifts in metres, rotations in arc seconds, scale in ppm.
 */
public class ElpsConvertData implements Parcelable {

    /**
     * Any int is kept; the class itself does not reject codes other than 0 and 1.
     */
    private int mTransModel;
    private double mDx;
    private double mDy;
    private double mDz;
    /**
     * The three rotations, parcelled right after the three shifts.
     */
    private double mDxRx;
    private double mDyRy;
    private double mDzRz;
    /**
     * In ppm, a value of 2.5 stands for a scale factor of 1 + 2.5e-6.
     */
    private double mRatio;

    public ElpsConvertData() {
    }

    protected ElpsConvertData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place. All eight fields are
     * overwritten.
     */
    public void readFromParcel(Parcel in) {
        mTransModel = in.readInt();
        mDx = in.readDouble();
        mDy = in.readDouble();
        mDz = in.readDouble();
        mDxRx = in.readDouble();
        mDyRy = in.readDouble();
        mDzRz = in.readDouble();
        mRatio = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int model and then the seven doubles, in the same order that readFromParcel
        // reads them. Reordering either method alone would mix up shifts, rotations and scale.
        dest.writeInt(mTransModel);
        dest.writeDouble(mDx);
        dest.writeDouble(mDy);
        dest.writeDouble(mDz);
        dest.writeDouble(mDxRx);
        dest.writeDouble(mDyRy);
        dest.writeDouble(mDzRz);
        dest.writeDouble(mRatio);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ElpsConvertData> CREATOR = new Creator<ElpsConvertData>() {
        @Override
        public ElpsConvertData createFromParcel(Parcel in) {
            return new ElpsConvertData(in);
        }

        @Override
        public ElpsConvertData[] newArray(int size) {
            return new ElpsConvertData[size];
        }
    };

    public int getTransModel() {
        return mTransModel;
    }

    public void setTransModel(int transModel) {
        mTransModel = transModel;
    }

    public double getDx() {
        return mDx;
    }

    public void setDx(double dx) {
        mDx = dx;
    }

    public double getDy() {
        return mDy;
    }

    public void setDy(double dy) {
        mDy = dy;
    }

    public double getDz() {
        return mDz;
    }

    public void setDz(double dz) {
        mDz = dz;
    }

    public double getDxRx() {
        return mDxRx;
    }

    public void setDxRx(double dxRx) {
        mDxRx = dxRx;
    }

    public double getDyRy() {
        return mDyRy;
    }

    public void setDyRy(double dyRy) {
        mDyRy = dyRy;
    }

    public double getDzRz() {
        return mDzRz;
    }

    public void setDzRz(double dzRz) {
        mDzRz = dzRz;
    }

    public double getRatio() {
        return mRatio;
    }

    public void setRatio(double ratio) {
        mRatio = ratio;
    }
}
