/*
 * Carries the result of a work-mode switch through an Android Parcel: an optional error-code enum,
 * an optional switch-status enum and an integer error number. Both enums are stored as their
 * ordinal, with -1 standing for null, so the sending and receiving sides must share the same enum
 * declaration order. readFromParcel must consume the three ints in exactly the order writeToParcel
 * emits them.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * 工作模式切换状态
 */

public class AdaptiveWorkModeStatus implements Parcelable {

    /**
     * 错误码
     */
    @Nullable
    private EnumAdaptiveWorkModeErrorCode mErrorCode;

    /**
     * 切换工作模式状态
     */
    @Nullable
    private EnumSwitchOperatingModeStatus mSwitchOperatingModeStatus;

    /**
     * 错误号
     */
    private int mErrorNumber;

    public AdaptiveWorkModeStatus() {
    }

    protected AdaptiveWorkModeStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Read order mirrors writeToParcel: error-code ordinal, then status ordinal, then error
        // number. Reading out of order would shift every later field.
        int errorCode = in.readInt();
        if (errorCode == -1) {
            mErrorCode = null;
        } else {
            // Any other value indexes values() directly, e.g. 2 yields the third declared
            // constant. A number outside the enum's range throws ArrayIndexOutOfBoundsException.
            mErrorCode = EnumAdaptiveWorkModeErrorCode.values()[errorCode];
        }
        int status = in.readInt();
        if (status == -1) {
            mSwitchOperatingModeStatus = null;
        } else {
            mSwitchOperatingModeStatus = EnumSwitchOperatingModeStatus.values()[status];
        }

        mErrorNumber = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Null is encoded as -1 because ordinals start at 0, so it never collides with a real
        // constant.
        if (mErrorCode == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mErrorCode.ordinal());
        }
        if (mSwitchOperatingModeStatus == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mSwitchOperatingModeStatus.ordinal());
        }

        dest.writeInt(mErrorNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdaptiveWorkModeStatus> CREATOR = new Creator<AdaptiveWorkModeStatus>() {
        @Override
        public AdaptiveWorkModeStatus createFromParcel(Parcel in) {
            return new AdaptiveWorkModeStatus(in);
        }

        @Override
        public AdaptiveWorkModeStatus[] newArray(int size) {
            return new AdaptiveWorkModeStatus[size];
        }
    };


    @Nullable
    public EnumAdaptiveWorkModeErrorCode getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(@Nullable EnumAdaptiveWorkModeErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    @Nullable
    public EnumSwitchOperatingModeStatus getSwitchOperatingModeStatus() {
        return mSwitchOperatingModeStatus;
    }

    public void setSwitchOperatingModeStatus(@Nullable EnumSwitchOperatingModeStatus switchOperatingModeStatus) {
        mSwitchOperatingModeStatus = switchOperatingModeStatus;
    }

    public int getErrorNumber() {
        return mErrorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        mErrorNumber = errorNumber;
    }
}
