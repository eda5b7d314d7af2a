/*
 * Records the state of, or the user's choice about, a firmware update: updating, notified, ignored
 * until a later version, or postponed for a manual upgrade. Each constant holds an int code equal
 * to its ordinal. valueOf resolves codes and defaults to CHC_FIRMWARE_UPDATE_STATUS_NOTICE, while
 * the Parcelable pair sends the ordinal and indexes values() with it on the receiving side.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumFirmwareUpdateStatus implements Parcelable{
    /**
     * 更新中
     */
    CHC_FIRMWARE_UPDATE_STATUS_UPDATING(0),

    /**
     * 通知
     */
    CHC_FIRMWARE_UPDATE_STATUS_NOTICE(1),
    /**
     * 忽略这个最新版本，后续版本有更新在提示
     */
    CHC_FIRMWARE_UPDATE_STATUS_IGNORE(2),
    /**
     * 稍后升级， 需要manual升级
     */
    CHC_FIRMWARE_UPDATE_STATUS_CANCEL(3);

    private int mValue;

    EnumFirmwareUpdateStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Returns the corresponding object(EnumFirmwareUpdateStatus) with
     * respect to value
     *
     * @param value the value used to compare with
     * @return EnumFirmwareUpdateStatus object
     */
    public static EnumFirmwareUpdateStatus valueOf(int value) {

        EnumFirmwareUpdateStatus[] status = EnumFirmwareUpdateStatus
                .values();

        // Example: 2 returns CHC_FIRMWARE_UPDATE_STATUS_IGNORE; a code such as 9 falls through to
        // the NOTICE default, not to UPDATING at code 0.
        for (EnumFirmwareUpdateStatus s : status) {

            if (s.getValue() == value) {
                return s;
            }
        }

        return CHC_FIRMWARE_UPDATE_STATUS_NOTICE;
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

    /**
     * Creator for implementing Parcelable
     */
    public static final Creator<EnumFirmwareUpdateStatus> CREATOR = new Creator<EnumFirmwareUpdateStatus>() {
        public EnumFirmwareUpdateStatus createFromParcel(Parcel in) {
            // Indexes by ordinal, so values outside 0 to 3 throw ArrayIndexOutOfBoundsException.
            return EnumFirmwareUpdateStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareUpdateStatus[] newArray(int size) {
            return new EnumFirmwareUpdateStatus[size];
        }
    };
}
