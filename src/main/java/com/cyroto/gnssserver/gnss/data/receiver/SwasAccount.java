/*
 * An account of the receiver's SWAS correction service: user name and password.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs the two strings of one account and carries them across a Parcel together.
 */
public class SwasAccount implements Parcelable {

    private String mUserName;
    private String mPassword;

    public SwasAccount() {
    }

    protected SwasAccount(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the user name first, then the password, the same order writeToParcel uses; swapping
     * either side would swap the two values on arrival.
     */
    public void readFromParcel(Parcel in) {
        mUserName = in.readString();
        mPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null; Parcel.writeString accepts null and readString returns it as
        // null.
        dest.writeString(mUserName);
        dest.writeString(mPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild an account from its parcel.
     */
    public static final Creator<SwasAccount> CREATOR = new Creator<SwasAccount>() {
        @Override
        public SwasAccount createFromParcel(Parcel in) {
            return new SwasAccount(in);
        }

        @Override
        public SwasAccount[] newArray(int size) {
            return new SwasAccount[size];
        }
    };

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
