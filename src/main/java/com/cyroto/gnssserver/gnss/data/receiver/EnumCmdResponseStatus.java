/*
 * Command response statuses with int codes from -1 to 8, plus a code lookup and Parcelable
 * support. CmdResponse stores and parcels the codes. This enum's own writeToParcel and CREATOR use
 * the ordinal instead, and the ordinal is one higher than the code for every constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumCmdResponseStatus implements Parcelable {

    CHC_RESPONSE_STATUS_UNKNOWN(-1),
    CHC_RESPONSE_STATUS_START(0),
    CHC_RESPONSE_STATUS_OK(1),
    CHC_RESPONSE_STATUS_ERR(2),
    CHC_RESPONSE_STATUS_OUTTIME(3),

    /**
     * 校验错误
     */
    CHC_RESPONSE_STATUS_CHECK_ERR(4),
    CHC_RESPONSE_STATUS_PARAM_ERR(5),
    CHC_RESPONSE_STATUS_NOT_SUPPORT(6),
    CHC_RESPONSE_STATUS_OCCUPIED(7),
    CHC_RESPONSE_STATUS_END(8);

    private int mValue;

    EnumCmdResponseStatus(int val) {
        mValue = val;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans the constants for a matching code. An unmatched code such as 42 returns
     * CHC_RESPONSE_STATUS_UNKNOWN, the same constant that code -1 gives.
     */
    public static EnumCmdResponseStatus valueOf(int value) {
        EnumCmdResponseStatus[] types = EnumCmdResponseStatus.values();
        for (EnumCmdResponseStatus type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return CHC_RESPONSE_STATUS_UNKNOWN;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    public static final Creator<EnumCmdResponseStatus> CREATOR = new Creator<EnumCmdResponseStatus>() {
        @Override
        public EnumCmdResponseStatus createFromParcel(Parcel in) {
            // Indexes by ordinal, so a parcel holding 8 yields CHC_RESPONSE_STATUS_OCCUPIED
            // (ordinal 8, code 7). Feeding a code here instead of an ordinal gives the next
            // constant down.
            return EnumCmdResponseStatus.values()[in.readInt()];
        }

        @Override
        public EnumCmdResponseStatus[] newArray(int size) {
            return new EnumCmdResponseStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
