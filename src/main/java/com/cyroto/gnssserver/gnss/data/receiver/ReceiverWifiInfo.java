/*
 * WiFi settings of the receiver: network name, password and password type. The type goes as its
 * ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is SSID string, password string, then the type ordinal as an int;
 * readFromParcel consumes the same sequence, so fields cannot be reordered on one side only.
 */
public class ReceiverWifiInfo implements Parcelable {

    /**
     * Network name as given, with no length or character check.
     */
    private String mSsid;
    /**
     * Kept and parcelled exactly as set; may be null.
     */
    private String mPassword;
    private EnumWifiPasswordType mPasswordType;

    public ReceiverWifiInfo() {
    }

    protected ReceiverWifiInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mSsid = in.readString();
        mPassword = in.readString();
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumWifiPasswordType.values(); an ordinal beyond the last
        // constant throws ArrayIndexOutOfBoundsException, and reordering the enum changes which
        // type an earlier parcel decodes to.
        mPasswordType = ordinal == -1 ? null : EnumWifiPasswordType.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSsid);
        dest.writeString(mPassword);
        dest.writeInt(mPasswordType == null ? -1 : mPasswordType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverWifiInfo> CREATOR = new Creator<ReceiverWifiInfo>() {
        @Override
        public ReceiverWifiInfo createFromParcel(Parcel in) {
            return new ReceiverWifiInfo(in);
        }

        @Override
        public ReceiverWifiInfo[] newArray(int size) {
            return new ReceiverWifiInfo[size];
        }
    };

    public String getSsid() {
        return mSsid;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * Null when no type was set or when -1 was read.
     */
    public EnumWifiPasswordType getPasswordType() {
        return mPasswordType;
    }

    public void setPasswordType(EnumWifiPasswordType passwordType) {
        mPasswordType = passwordType;
    }
}
