/*
 * Asks the receiver to update (and optionally inspect) its radio channel list: the frequencies
 * (MHz), how many of them count, and whether to inspect them.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel holds the double array, then the count, then the inspect flag as an int, and
 * readFromParcel consumes them in that order.
 */
public class RadioChannelListInspectParam implements Parcelable {

    private double[] mFreqArray;
    /**
     * Set separately from the array; nothing here ties it to mFreqArray.length, so the two can
     * differ.
     */
    private int mCount;
    private boolean mInspect;

    public RadioChannelListInspectParam() {
    }

    protected RadioChannelListInspectParam(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // createDoubleArray returns null when writeDoubleArray was given null, so getFreqArray may
        // return null after a round trip.
        mFreqArray = in.createDoubleArray();
        mCount = in.readInt();
        // Only the int 1 reads as true; writeToParcel writes 1 or 0, so any other value would read
        // as false.
        mInspect = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDoubleArray(mFreqArray);
        dest.writeInt(mCount);
        // The flag is stored as an int, 1 for true and 0 for false, which matches the == 1 test
        // when reading.
        dest.writeInt(mInspect ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioChannelListInspectParam> CREATOR = new Creator<RadioChannelListInspectParam>() {
        @Override
        public RadioChannelListInspectParam createFromParcel(Parcel in) {
            return new RadioChannelListInspectParam(in);
        }

        @Override
        public RadioChannelListInspectParam[] newArray(int size) {
            return new RadioChannelListInspectParam[size];
        }
    };

    /**
     * Returns the held array, not a copy, so edits by the caller change this object.
     */
    public double[] getFreqArray() {
        return mFreqArray;
    }

    public void setFreqArray(double[] freqArray) {
        mFreqArray = freqArray;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public boolean isInspect() {
        return mInspect;
    }

    public void setInspect(boolean inspect) {
        mInspect = inspect;
    }
}
