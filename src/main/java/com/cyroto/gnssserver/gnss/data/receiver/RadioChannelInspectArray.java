/*
 * The results of a radio channel inspection. The length is kept as the SDK gave it and need not
 * match the array's size.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike RadioChannelArray, the array goes into the parcel before the length; both methods here
 * keep that order, and it must not be copied from the other class.
 */
public class RadioChannelInspectArray implements Parcelable {

    private RadioChannelInspect[] mRadioChannelInspects;
    /**
     * Count as reported, spelt mLenght; 0 on a fresh instance and never recomputed from the array.
     */
    private int mLenght;

    public RadioChannelInspectArray() {
    }

    protected RadioChannelInspectArray(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Each element is rebuilt through RadioChannelInspect.CREATOR, and a null array written by
        // writeTypedArray comes back as null.
        mRadioChannelInspects = in.createTypedArray(RadioChannelInspect.CREATOR);
        mLenght = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mRadioChannelInspects, flags);
        // Written after the array so that readFromParcel finds it after the array's elements.
        dest.writeInt(mLenght);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioChannelInspectArray> CREATOR = new Creator<RadioChannelInspectArray>() {
        @Override
        public RadioChannelInspectArray createFromParcel(Parcel in) {
            return new RadioChannelInspectArray(in);
        }

        @Override
        public RadioChannelInspectArray[] newArray(int size) {
            return new RadioChannelInspectArray[size];
        }
    };

    /**
     * Returns the held array itself, so a caller's edits change this object.
     */
    public RadioChannelInspect[] getRadioChannelInspects() {
        return mRadioChannelInspects;
    }

    public void setRadioChannelInspects(RadioChannelInspect[] radioChannelInspects) {
        mRadioChannelInspects = radioChannelInspects;
    }

    public int getLenght() {
        return mLenght;
    }

    public void setLenght(int lenght) {
        mLenght = lenght;
    }
}
