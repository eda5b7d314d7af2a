/*
 * Classifies how important an available firmware update is, from unknown through critical to
 * optional. There are two lookups: valueOf matches the stored int code and defaults to
 * FIRMWARE_UPDATE_UNKNOWN, while parceling uses the ordinal, which writeToParcel writes and
 * CREATOR uses as an index into values(). Because codes 0 to 2 equal the ordinals, both paths
 * agree for these three constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumFirmwareNewVersionStatus implements Parcelable{

    /**
     * 未知
     */
    FIRMWARE_UPDATE_UNKNOWN(0),
    /**
     * 重要升级
     * <p>必须升级, 注意恢复备份</p>
     */
    FIRMWARE_UPDATE_CRITICAL(1),
    /**
     * 非重要
     * <p>软件功能不影响数据, 可以暂不升级</p>
     */
    FIRMWARE_UPDATE_UNVERSION(2);

    private int mValue;

    EnumFirmwareNewVersionStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Returns the corresponding object(EnumFirmwareNewVersionStatus) with
     * respect to value
     *
     * @param value the value used to compare with
     * @return EnumFirmwareNewVersionStatus object
     */
    public static EnumFirmwareNewVersionStatus valueOf(int value) {

        EnumFirmwareNewVersionStatus[] status = EnumFirmwareNewVersionStatus
                .values();

        for (EnumFirmwareNewVersionStatus s : status) {

            if (s.getValue() == value) {
                return s;
            }
        }

        return FIRMWARE_UPDATE_UNKNOWN;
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
        // Writes the ordinal, which CREATOR must read back as an array index.
        dest.writeInt(ordinal());
    }

    /**
     * Creator for implementing Parcelable
     */
    public static final Creator<EnumFirmwareNewVersionStatus> CREATOR = new Creator<EnumFirmwareNewVersionStatus>() {
        public EnumFirmwareNewVersionStatus createFromParcel(Parcel in) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException here, whereas valueOf
            // would fall back to FIRMWARE_UPDATE_UNKNOWN.
            return EnumFirmwareNewVersionStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareNewVersionStatus[] newArray(int size) {
            return new EnumFirmwareNewVersionStatus[size];
        }
    };
}
