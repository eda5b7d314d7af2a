/*
 * Login of the receiver's own network link to a CORS (NTRIP) caster: address, port, user, password
 * and mount point.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the caster login fields; the no-argument constructor leaves the strings null and the port
 * 0.
 */
public class CorsInfo implements Parcelable {

    private String mAddress;

    /**
     * Stored and parcelled as a plain int with no range check in this class.
     */
    private int mPort;

    private String mUserName;

    private String mPassword;

    private String mMountPoint;

    public CorsInfo() {
    }

    protected CorsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads address, port, user name, password and mount point in the order writeToParcel writes
     * them. The last three are all strings, so reordering them on only one side would silently
     * swap the login values instead of failing.
     */
    public void readFromParcel(Parcel in) {
        mAddress = in.readString();
        mPort = in.readInt();
        mUserName = in.readString();
        mPassword = in.readString();
        mMountPoint = in.readString();
    }

    /**
     * Must match readFromParcel field for field; a null string is carried as null by writeString,
     * so unset fields come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeInt(mPort);
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mMountPoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CorsInfo> CREATOR = new Creator<CorsInfo>() {
        @Override
        public CorsInfo createFromParcel(Parcel in) {
            return new CorsInfo(in);
        }

        @Override
        public CorsInfo[] newArray(int size) {
            return new CorsInfo[size];
        }
    };

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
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

    public String getMountPoint() {
        return mMountPoint;
    }

    public void setMountPoint(String mountPoint) {
        mMountPoint = mountPoint;
    }
}
