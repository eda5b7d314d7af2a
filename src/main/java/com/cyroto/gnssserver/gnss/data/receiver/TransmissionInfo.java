/*
 * One RTCM 3 message found in a correction stream: its message number and its bytes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a message number with its raw bytes.
 */
public class TransmissionInfo implements Parcelable {

    private int mCmdId;
    private byte[] mData;

    public TransmissionInfo() {
    }

    protected TransmissionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The number comes before the bytes, as in writeToParcel; createByteArray gives null when a
     * null array was written.
     */
    public void readFromParcel(Parcel in) {
        mCmdId = in.readInt();
        mData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCmdId);
        dest.writeByteArray(mData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransmissionInfo> CREATOR = new Creator<TransmissionInfo>() {
        @Override
        public TransmissionInfo createFromParcel(Parcel in) {
            return new TransmissionInfo(in);
        }

        @Override
        public TransmissionInfo[] newArray(int size) {
            return new TransmissionInfo[size];
        }
    };

    public int getCmdId() {
        return mCmdId;
    }

    public void setCmdId(int cmdId) {
        mCmdId = cmdId;
    }

    /**
     * Returns the stored array itself, not a copy, so changes by the caller show in this object.
     */
    public byte[] getData() {
        return mData;
    }

    /**
     * Keeps the caller's array by reference, without copying it.
     */
    public void setData(byte[] data) {
        mData = data;
    }
}
