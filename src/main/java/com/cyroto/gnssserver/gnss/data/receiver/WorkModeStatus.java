/*
 * Holds a long error code and a switch-operating-mode status enum, and parcels them as one long
 * followed by one int. readFromParcel must read them in that order. A null status travels as -1,
 * and any other int is the enum's ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @name 工作模式状态
 */
public class WorkModeStatus implements Parcelable {
    /**
     * Starts at -1 for instances built with the no-arg constructor, and readFromParcel overwrites
     * it with the parcelled value.
     */
    private long mErrorCode = -1L;

    private EnumSwitchOperatingModeStatus mSwitchOperatingModeStatus;

    public WorkModeStatus() {

    }

    protected WorkModeStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mErrorCode = in.readLong();

        // Any int other than -1 indexes EnumSwitchOperatingModeStatus.values(), so the constant
        // order must match on both ends; for example, 0 gives the first constant.
        int temp = in.readInt();
        if (temp == -1) {
            mSwitchOperatingModeStatus = null;
        } else {
            mSwitchOperatingModeStatus = EnumSwitchOperatingModeStatus.values()[temp];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mErrorCode);
        if (null == mSwitchOperatingModeStatus) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mSwitchOperatingModeStatus.ordinal());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkModeStatus> CREATOR = new Creator<WorkModeStatus>() {
        @Override
        public WorkModeStatus createFromParcel(Parcel in) {
            return new WorkModeStatus(in);
        }

        @Override
        public WorkModeStatus[] newArray(int size) {
            return new WorkModeStatus[size];
        }
    };

    public long getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(long errorCode) {
        this.mErrorCode = errorCode;
    }

    public EnumSwitchOperatingModeStatus getSwitchOperatingModeStatus() {
        return mSwitchOperatingModeStatus;
    }

    public void setSwitchOperatingModeStatus(EnumSwitchOperatingModeStatus mSwitchOperatingModeStatus) {
        this.mSwitchOperatingModeStatus = mSwitchOperatingModeStatus;
    }
}
