/*
 * One base position stored in the receiver: its index, name and geodetic coordinates
 * (latitude and longitude in degrees, height in metres).
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one stored base point; the no-argument constructor gives index 0, a null name and
 * coordinates of 0.0.
 */
public class BasePositionInfo implements Parcelable {

    /**
     * Kept as a field of its own, so it does not depend on where the entry sits in a
     * BasePositionInfoArray.
     */
    private int mIndex;

    private String mName;

    private double mLatitude;

    private double mLongitude;

    private double mHeight;

    public BasePositionInfo() {
    }

    protected BasePositionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads one int, one string and then three doubles, in the exact order writeToParcel writes
     * them. The three coordinates have the same type, so moving one of them on only one side would
     * silently swap latitude, longitude or height instead of failing.
     */
    public void readFromParcel(Parcel in) {
        mIndex = in.readInt();
        mName = in.readString();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mHeight = in.readDouble();
    }

    /**
     * Must stay in step with readFromParcel; BasePositionInfoArray writes each element through
     * this method, so any change here alters the array format as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeString(mName);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasePositionInfo> CREATOR = new Creator<BasePositionInfo>() {
        @Override
        public BasePositionInfo createFromParcel(Parcel in) {
            return new BasePositionInfo(in);
        }

        @Override
        public BasePositionInfo[] newArray(int size) {
            return new BasePositionInfo[size];
        }
    };

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }
}
