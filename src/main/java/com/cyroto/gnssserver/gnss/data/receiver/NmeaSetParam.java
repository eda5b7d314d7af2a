/*
 * An NMEA output setting: the sentences with their frequencies, the output method (the port's
 * value) and whether the receiver saves it. Written and read in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the NmeaData array by reference, so the getter and setter share the array with the caller
 * rather than copying it.
 */
public class NmeaSetParam implements Parcelable {

    private NmeaData[] mData;
    private long mMethods;
    private boolean mSave;

    public NmeaSetParam() {
    }

    protected NmeaSetParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * createTypedArray returns null when a null array was written, so mData round-trips as null.
     * Each element is rebuilt through NmeaData.CREATOR.
     */
    public void readFromParcel(Parcel in) {
        mData = in.createTypedArray(NmeaData.CREATOR);
        mMethods = in.readLong();
        // The flag travels as an int, and any value other than 1 reads back as false.
        mSave = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to each NmeaData's own writeToParcel.
        dest.writeTypedArray(mData, flags);
        dest.writeLong(mMethods);
        dest.writeInt(mSave ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NmeaSetParam> CREATOR = new Creator<NmeaSetParam>() {
        @Override
        public NmeaSetParam createFromParcel(Parcel in) {
            return new NmeaSetParam(in);
        }

        @Override
        public NmeaSetParam[] newArray(int size) {
            return new NmeaSetParam[size];
        }
    };

    public NmeaData[] getData() {
        return mData;
    }

    public void setData(NmeaData[] data) {
        mData = data;
    }

    public long getMethods() {
        return mMethods;
    }

    public void setMethods(long methods) {
        mMethods = methods;
    }

    public boolean isSave() {
        return mSave;
    }

    public void setSave(boolean save) {
        mSave = save;
    }
}
