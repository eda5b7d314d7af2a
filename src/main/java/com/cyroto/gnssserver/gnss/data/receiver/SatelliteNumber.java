/*
 * How many satellites the receiver tracks and how many of them it uses.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is two ints, the tracked count first and the used count second.
 */
public class SatelliteNumber implements Parcelable {

    private int mSatNum;
    /**
     * Set independently of mSatNum; nothing here requires it to be at most the tracked count.
     */
    private int mSatUsedNum;

    public SatelliteNumber() {
    }

    /**
     * Fills both counts at once, e.g. new SatelliteNumber(12, 9) for 12 tracked and 9 used.
     */
    public SatelliteNumber(int satNum, int satUsedNum) {
        mSatNum = satNum;
        mSatUsedNum = satUsedNum;
    }

    protected SatelliteNumber(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Both fields are ints, so reading them in swapped order would not throw but would
        // exchange the tracked and used counts.
        mSatNum = in.readInt();
        mSatUsedNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSatNum);
        dest.writeInt(mSatUsedNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SatelliteNumber> CREATOR = new Creator<SatelliteNumber>() {
        @Override
        public SatelliteNumber createFromParcel(Parcel in) {
            return new SatelliteNumber(in);
        }

        @Override
        public SatelliteNumber[] newArray(int size) {
            return new SatelliteNumber[size];
        }
    };

    public int getSatNum() {
        return mSatNum;
    }

    public void setSatNum(int satNum) {
        mSatNum = satNum;
    }

    public int getSatUsedNum() {
        return mSatUsedNum;
    }

    public void setSatUsedNum(int satUsedNum) {
        mSatUsedNum = satUsedNum;
    }
}
