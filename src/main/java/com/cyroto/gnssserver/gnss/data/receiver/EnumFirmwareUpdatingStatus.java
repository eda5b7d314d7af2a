/*
 * Reports the progress or outcome of a firmware update: no update, downloading, a new version
 * available, success, or one of two kinds of failure. The constants carry int codes 0 to 5 that
 * equal their ordinals. valueOf turns a code into a constant, with CHC_FIRMWARE_UPDATING_NONE as
 * the fallback, and parceling writes the ordinal, which CREATOR uses directly as an index into
 * values().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumFirmwareUpdatingStatus implements Parcelable{
    /**
     * 不更新
     */
    CHC_FIRMWARE_UPDATING_NONE(0),

    /**
     * 升级成功
     */
    CHC_FIRMWARE_UPDATING_SUCCESS(1),

    /**
     * 下载失败
     */
    CHC_FIRMWARE_UPDATING_DOWNLOAD_FAILED(2),

    /**
     * 更新失败
     */
    CHC_FIRMWARE_UPDATING_UPDATE_FAILED(3),

    /**
     * 有新的固件版本
     */
    CHC_FIRMWARE_UPDATING_NEW_VERSION(4),

    /**
     * 正在下载
     */
    CHC_FIRMWARE_UPDATING_DOWNLOAD(5);

    private int mValue;

    EnumFirmwareUpdatingStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Returns the corresponding object(EnumFirmwareUpdatingStatus) with
     * respect to value
     *
     * @param value the value used to compare with
     * @return EnumFirmwareUpdatingStatus object
     */
    public static EnumFirmwareUpdatingStatus valueOf(int value) {

        EnumFirmwareUpdatingStatus[] status = EnumFirmwareUpdatingStatus
                .values();

        // Example: 4 returns CHC_FIRMWARE_UPDATING_NEW_VERSION; -1 or 6 match nothing and yield
        // CHC_FIRMWARE_UPDATING_NONE.
        for (EnumFirmwareUpdatingStatus s : status) {

            if (s.getValue() == value) {
                return s;
            }
        }

        return CHC_FIRMWARE_UPDATING_NONE;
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
        // Writes the ordinal rather than getValue, so reordering the constants would change which
        // constant CREATOR rebuilds from a given int.
        dest.writeInt(ordinal());
    }

    /**
     * Creator for implementing Parcelable
     */
    public static final Creator<EnumFirmwareUpdatingStatus> CREATOR = new Creator<EnumFirmwareUpdatingStatus>() {
        public EnumFirmwareUpdatingStatus createFromParcel(Parcel in) {
            // Any int outside 0 to 5 throws ArrayIndexOutOfBoundsException here.
            return EnumFirmwareUpdatingStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareUpdatingStatus[] newArray(int size) {
            return new EnumFirmwareUpdatingStatus[size];
        }
    };
}
