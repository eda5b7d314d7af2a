/*
 * Starts a PPK (stop and go) record: its basic settings, the antenna and the point. Nested objects
 * may be null and stay null across a Parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each part is held by reference, so changing a nested object after setting it also changes what
 * this object later writes.
 */
public class PpkStartInfo implements Parcelable {

    private PpkBasicInfo mBasicInfo;
    private PpkAntenaInfo mAntenaInfo;
    private PpkPointInfo mPointInfo;

    public PpkStartInfo() {
    }

    protected PpkStartInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each readParcelable gets its own class's loader to find the matching CREATOR. The order
     * basic, antenna, point must match writeToParcel, because each call expects the class name
     * written at that position.
     */
    public void readFromParcel(Parcel in) {
        mBasicInfo = in.readParcelable(PpkBasicInfo.class.getClassLoader());
        mAntenaInfo = in.readParcelable(PpkAntenaInfo.class.getClassLoader());
        mPointInfo = in.readParcelable(PpkPointInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then the object's fields, or only a null
        // marker when the field is null. That is why any of the three parts may be left unset.
        dest.writeParcelable(mBasicInfo, flags);
        dest.writeParcelable(mAntenaInfo, flags);
        dest.writeParcelable(mPointInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkStartInfo> CREATOR = new Creator<PpkStartInfo>() {
        @Override
        public PpkStartInfo createFromParcel(Parcel in) {
            return new PpkStartInfo(in);
        }

        @Override
        public PpkStartInfo[] newArray(int size) {
            return new PpkStartInfo[size];
        }
    };

    public PpkBasicInfo getBasicInfo() {
        return mBasicInfo;
    }

    public void setBasicInfo(PpkBasicInfo basicInfo) {
        mBasicInfo = basicInfo;
    }

    public PpkAntenaInfo getAntenaInfo() {
        return mAntenaInfo;
    }

    public void setAntenaInfo(PpkAntenaInfo antenaInfo) {
        mAntenaInfo = antenaInfo;
    }

    public PpkPointInfo getPointInfo() {
        return mPointInfo;
    }

    public void setPointInfo(PpkPointInfo pointInfo) {
        mPointInfo = pointInfo;
    }
}
