/*
 * Dial parameters of the receiver's modem: the access point name and its account. Written and read
 * in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the strings exactly as set. An unset instance sends three nulls, and Parcel returns each
 * one as null.
 */
public class ModemDialParams implements Parcelable {

    private String mApn;
    private String mUserName;
    private String mPassword;

    public ModemDialParams() {
    }

    protected ModemDialParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the access point name, user name and password in writeToParcel's order. All three are
     * strings, so a reordering in only one method would swap values silently instead of throwing.
     */
    public void readFromParcel(Parcel in) {
        mApn = in.readString();
        mUserName = in.readString();
        mPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mApn);
        dest.writeString(mUserName);
        dest.writeString(mPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModemDialParams> CREATOR = new Creator<ModemDialParams>() {
        @Override
        public ModemDialParams createFromParcel(Parcel in) {
            return new ModemDialParams(in);
        }

        @Override
        public ModemDialParams[] newArray(int size) {
            return new ModemDialParams[size];
        }
    };

    /**
     * Returns the stored reference; strings are immutable, so callers cannot change this object
     * through it.
     */
    public String getApn() {
        return mApn;
    }

    public void setApn(String apn) {
        mApn = apn;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
