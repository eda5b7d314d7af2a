/*
 * Stores a base-station position as three coordinates plus an optional approximate antenna height
 * with a validity flag, and ships it through an Android Parcel. The three-argument constructor
 * sets only the coordinates, leaving the flag false and the antenna height at 0. Serialization
 * writes the three doubles, the flag as one byte, then the antenna height, and readFromParcel
 * consumes them in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基准站位置
 */
public class BasePosition implements Parcelable {

    /**
     * 基站经度
     */
    private double mX;

    /**
     * 基站纬度
     */
    private double mY;

    /**
     * 基站高度
     */
    private double mZ;

    /**
     * The flag and the height are stored and transported independently; inside this class the flag
     * never clears or gates mAnteHeightApr.
     */
    private boolean mIsValidAnteHeightApr = false;

    /**
     * 天线高
     */
    private double mAnteHeightApr;

    public BasePosition() {
    }

    public BasePosition(double x, double y, double z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    protected BasePosition(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
        // Any nonzero byte restores as true, matching the 1 or 0 written by writeToParcel.
        mIsValidAnteHeightApr = in.readByte() != 0;
        mAnteHeightApr = in.readDouble();
    }

    public static final Creator<BasePosition> CREATOR = new Creator<BasePosition>() {
        @Override
        public BasePosition createFromParcel(Parcel in) {
            return new BasePosition(in);
        }

        @Override
        public BasePosition[] newArray(int size) {
            return new BasePosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
        dest.writeByte((byte) (mIsValidAnteHeightApr ? 1 : 0));
        dest.writeDouble(mAnteHeightApr);
    }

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

    public boolean isValidAnteHeightApr() {
        return mIsValidAnteHeightApr;
    }

    public void setValidAnteHeightApr(boolean validAnteHeightApr) {
        mIsValidAnteHeightApr = validAnteHeightApr;
    }

    public double getAnteHeightApr() {
        return mAnteHeightApr;
    }

    public void setAnteHeightApr(double anteHeightApr) {
        mAnteHeightApr = anteHeightApr;
    }
}
