/*
 * Dilutions of precision of a position.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds five DOP values that are fixed once built, since the class has no setters.
 */
public class DopsInfo implements Parcelable {

    private double mGdop;

    private double mPdop;

    private double mHdop;

    private double mVdop;

    private double mTdop;

    /**
     * The only constructor outside parcelling, so all five values must be supplied at once.
     */
    public DopsInfo(double gdop, double pdop, double hdop, double vdop, double tdop) {
        mGdop = gdop;
        mPdop = pdop;
        mHdop = hdop;
        mVdop = vdop;
        mTdop = tdop;
    }

    protected DopsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads G, P, H, V and then T, the order writeToParcel uses. All five are doubles, so
     * reordering on only one side would swap values silently, for example putting HDOP where PDOP
     * belongs.
     */
    public void readFromParcel(Parcel in) {
        mGdop = in.readDouble();
        mPdop = in.readDouble();
        mHdop = in.readDouble();
        mVdop = in.readDouble();
        mTdop = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mGdop);
        dest.writeDouble(mPdop);
        dest.writeDouble(mHdop);
        dest.writeDouble(mVdop);
        dest.writeDouble(mTdop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DopsInfo> CREATOR = new Creator<DopsInfo>() {
        @Override
        public DopsInfo createFromParcel(Parcel in) {
            return new DopsInfo(in);
        }

        @Override
        public DopsInfo[] newArray(int size) {
            return new DopsInfo[size];
        }
    };

    public double getPdop() {
        return mPdop;
    }

    public double getHdop() {
        return mHdop;
    }

    public double getVdop() {
        return mVdop;
    }
}
