/*
 * The account of the QX cloud correction service: app key and secret, device id and device type.
 * It comes from the client inside CorsConnectionArgs; fields are read in the order writeToParcel
 * writes them.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

public class QxDiffInfo implements Parcelable {

    /**
     * All four strings start empty, so the getters of a new instance give a non-null value until a
     * setter or readFromParcel replaces it.
     */
    private String mAppKey = "";

    private String mAppSecret = "";

    private String mDeviceId = "";

    private String mDeviceType = "";

    public QxDiffInfo() {
    }

    protected QxDiffInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Four untagged strings in a fixed sequence. If one method's order is changed without the
     * other's, values shift silently with no error, for example the app key landing in the secret
     * field. readString gives back null for a string written as null.
     */
    public void readFromParcel(Parcel in) {
        mAppKey = in.readString();
        mAppSecret = in.readString();
        mDeviceId = in.readString();
        mDeviceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The setters accept null, and writeString carries it through as a null string.
        dest.writeString(mAppKey);
        dest.writeString(mAppSecret);
        dest.writeString(mDeviceId);
        dest.writeString(mDeviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel goes
     * through the protected constructor, which hands the work to readFromParcel.
     */
    public static final Creator<QxDiffInfo> CREATOR = new Creator<QxDiffInfo>() {
        @Override
        public QxDiffInfo createFromParcel(Parcel in) {
            return new QxDiffInfo(in);
        }

        @Override
        public QxDiffInfo[] newArray(int size) {
            return new QxDiffInfo[size];
        }
    };

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public void setAppSecret(String appSecret) {
        mAppSecret = appSecret;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }
}
