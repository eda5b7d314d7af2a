/*
 * Payload of the CORS broadcast command: action 0 logs out of the correction source, any other
 * value logs in to the source of the given DiffSourceType code at ip:port with the user, password,
 * station (base) id, diff type and mount point, or with the QX account. Fields are read in the
 * order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;

/**
 * A plain holder with no checks: the setters store whatever they are given, so a null string or a
 * port outside 0–65535 is written to the parcel unchanged.
 */
public class CorsConnectionArgs implements Parcelable {

    /**
     * Starts at 0 on a new instance, which is the logout action. A sender must set a non-zero
     * value to log in.
     */
    private int mAction;

    /**
     * DiffSourceType 的值
     */
    private int mType;

    /**
     * Stays null until it is set. writeString and readString carry a null through, so the reader
     * also gets null.
     */
    private String mIp;

    private int mPort;

    private String mUserName;

    private String mPassword;

    private String mStationId;

    private String mDiffType;

    private String mMountName;

    /**
     * Sent as a nested Parcelable and may be null. writeParcelable writes a null marker, and
     * readParcelable returns null for it.
     */
    private QxDiffInfo mQxDiffInfo;

    public CorsConnectionArgs() {
    }

    protected CorsConnectionArgs(Parcel in) {
        // Uses readFromParcel so that the constructor and an in-place refill share one field
        // order.
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place, as AIDL does for out and inout
     * parameters. Every field is overwritten, including the nested QX account.
     */
    public void readFromParcel(Parcel in) {
        mAction = in.readInt();
        mType = in.readInt();
        mIp = in.readString();
        mPort = in.readInt();
        mUserName = in.readString();
        mPassword = in.readString();
        mStationId = in.readString();
        mDiffType = in.readString();
        mMountName = in.readString();
        // QxDiffInfo's own class loader is passed so that the nested class can be found when the
        // parcel is read in another process.
        mQxDiffInfo = in.readParcelable(QxDiffInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in the same order that readFromParcel reads them. A new field must go
        // at the same position in both methods; otherwise every later field is read from the wrong
        // bytes, for example readString would consume the int written for the port.
        dest.writeInt(mAction);
        dest.writeInt(mType);
        dest.writeString(mIp);
        dest.writeInt(mPort);
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mStationId);
        dest.writeString(mDiffType);
        dest.writeString(mMountName);
        dest.writeParcelable(mQxDiffInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<CorsConnectionArgs> CREATOR = new Creator<CorsConnectionArgs>() {
        @Override
        public CorsConnectionArgs createFromParcel(Parcel in) {
            return new CorsConnectionArgs(in);
        }

        @Override
        public CorsConnectionArgs[] newArray(int size) {
            return new CorsConnectionArgs[size];
        }
    };

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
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

    public String getStationId() {
        return mStationId;
    }

    public void setStationId(String stationId) {
        mStationId = stationId;
    }

    public String getDiffType() {
        return mDiffType;
    }

    public void setDiffType(String diffType) {
        mDiffType = diffType;
    }

    public String getMountName() {
        return mMountName;
    }

    public void setMountName(String mountName) {
        mMountName = mountName;
    }

    public QxDiffInfo getQxDiffInfo() {
        return mQxDiffInfo;
    }

    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        mQxDiffInfo = qxDiffInfo;
    }
}
