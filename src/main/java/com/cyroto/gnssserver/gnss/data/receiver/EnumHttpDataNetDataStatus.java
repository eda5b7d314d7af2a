/*
 * Gives the result of fetching network differential data, coded 0 to 3: success, no connection, an
 * empty source table, or a timeout. valueOf maps a code back to a constant and treats any unknown
 * code as NET_DATA_STATUS_NET_ERROR. The Parcelable pair sends the ordinal, which equals the code,
 * and CREATOR indexes values() with it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络差分相关信息状态枚举类
 * 
 */
public enum EnumHttpDataNetDataStatus implements Parcelable {

    /**
     * 数尽
     */
    NET_DATA_STATUS_OK(0),

    /**
     * 无连接
     */
    NET_DATA_STATUS_NET_ERROR(1),

    /**
     * 源码表无数据
     */
    NET_DATA_STATUS_DOMAIN_ERROR(2),

    /**
     * 超时
     */
    NET_DATA_STATUS_OUT_TIME(3);

    private int mValue;

    EnumHttpDataNetDataStatus(int value) {
        this.mValue = value;
    }

    public void readFromParcel(Parcel in) {
        this.mValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<EnumHttpDataNetDataStatus> CREATOR = new Creator<EnumHttpDataNetDataStatus>() {
        public EnumHttpDataNetDataStatus createFromParcel(Parcel in) {
            // A parcel int outside 0 to 3 throws ArrayIndexOutOfBoundsException instead of taking
            // the valueOf fallback.
            return EnumHttpDataNetDataStatus.values()[in.readInt()];
        }

        @Override
        public EnumHttpDataNetDataStatus[] newArray(int size) {
            return new EnumHttpDataNetDataStatus[size];
        }
    };

    public int getValue() {
        return this.mValue;
    }

    public static EnumHttpDataNetDataStatus valueOf(int value) {
        EnumHttpDataNetDataStatus[] netDataStatus = EnumHttpDataNetDataStatus
                .values();
        // Example: 3 returns NET_DATA_STATUS_OUT_TIME; 4 falls back to NET_DATA_STATUS_NET_ERROR.
        for (EnumHttpDataNetDataStatus status : netDataStatus) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return NET_DATA_STATUS_NET_ERROR;
    }
}
