/*
 * Carries a connection-allowed flag and the string mPn through a Parcel. readFromParcel and
 * writeToParcel both use the order flag byte, then string.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceLimit implements Parcelable {

    private boolean mAllowConnect;
    private String mPn;

    public DeviceLimit() {
    }

    protected DeviceLimit(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The boolean travels as one byte: writeToParcel emits only 1 or 0, and any non-zero byte
        // reads back as true.
        mAllowConnect = in.readByte() != 0;
        // Parcel's writeString/readString pair carries null through, so an unset mPn comes back as
        // null.
        mPn = in.readString();
    }

    public static final Creator<DeviceLimit> CREATOR = new Creator<DeviceLimit>() {
        @Override
        public DeviceLimit createFromParcel(Parcel in) {
            return new DeviceLimit(in);
        }

        @Override
        public DeviceLimit[] newArray(int size) {
            return new DeviceLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mAllowConnect ? 1 : 0));
        dest.writeString(mPn);
    }

    public boolean isAllowConnect() {
        return mAllowConnect;
    }

    public void setAllowConnect(boolean allowConnect) {
        mAllowConnect = allowConnect;
    }

    public String getPn() {
        return mPn;
    }

    public void setPn(String pn) {
        mPn = pn;
    }
}
