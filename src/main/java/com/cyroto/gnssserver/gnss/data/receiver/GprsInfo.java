/*
 * Network link settings of the receiver's own modem: the protocol, the server's address and port,
 * the account and the mount point. Written and read in declaration order; the protocol goes as its
 * ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is validated here: the address, port and account travel exactly as set. An unset
 * instance sends a null protocol, null strings and port 0.
 */
public class GprsInfo implements Parcelable {

    /**
     * Written first, as its ordinal. Only -1 reads back as null, and any other out-of-range int
     * throws ArrayIndexOutOfBoundsException.
     */
    private EnumNetworkProtocol mProtocol;
    private String mIp;
    private int mPort;
    private String mUserName;
    private String mPassword;
    private String mMountPoint;

    public GprsInfo() {
    }

    protected GprsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads an int, a string, an int, then three strings, the same order writeToParcel writes
     * them. A field added to only one of the two methods shifts every later read onto the wrong
     * field.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mProtocol = ordinal == -1 ? null : EnumNetworkProtocol.values()[ordinal];
        mIp = in.readString();
        mPort = in.readInt();
        mUserName = in.readString();
        mPassword = in.readString();
        mMountPoint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProtocol == null ? -1 : mProtocol.ordinal());
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(mIp);
        dest.writeInt(mPort);
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mMountPoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GprsInfo> CREATOR = new Creator<GprsInfo>() {
        @Override
        public GprsInfo createFromParcel(Parcel in) {
            return new GprsInfo(in);
        }

        @Override
        public GprsInfo[] newArray(int size) {
            return new GprsInfo[size];
        }
    };

    public EnumNetworkProtocol getProtocol() {
        return mProtocol;
    }

    public void setProtocol(EnumNetworkProtocol protocol) {
        mProtocol = protocol;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public int getPort() {
        return mPort;
    }

    /**
     * Stored as given; no range check limits it to valid port numbers.
     */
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
