/*
 * The channel list of the receiver's radio. The length is kept as the SDK gave it and need not
 * match the array's size.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels a count followed by a typed array of RadioChannel, with each element written and rebuilt
 * by RadioChannel's own writeToParcel and CREATOR.
 */
public class RadioChannelArray implements Parcelable {

    private int mLength;
    private RadioChannel[] mItems;

    public RadioChannelArray() {
    }

    protected RadioChannelArray(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The int is read before the array because writeToParcel writes it first; swapping either
        // side misaligns every value that follows.
        mLength = in.readInt();
        // createTypedArray returns null when a null array was written, so mItems can be null after
        // reading even when mLength is positive.
        mItems = in.createTypedArray(RadioChannel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLength);
        dest.writeTypedArray(mItems, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioChannelArray> CREATOR = new Creator<RadioChannelArray>() {
        @Override
        public RadioChannelArray createFromParcel(Parcel in) {
            return new RadioChannelArray(in);
        }

        @Override
        public RadioChannelArray[] newArray(int size) {
            return new RadioChannelArray[size];
        }
    };

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }

    /**
     * Returns the held array itself, not a copy, so a caller's edits to it change this object.
     */
    public RadioChannel[] getmItems() {
        return mItems;
    }

    public void setmItems(RadioChannel[] items) {
        mItems = items;
    }
}
