/*
 * Power state of a receiver module (modem, radio, WiFi), in the order of the SDK's CHC_POWER_STATUS.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: NONE 0, INIT_ING 1, ON 2, OFF 3, so ON and OFF are not encoded as 1 and 0.
 */
public enum EnumPowerStatus implements Parcelable {
    POWER_STATUS_NONE,
    POWER_STATUS_INIT_ING,
    POWER_STATUS_ON,
    POWER_STATUS_OFF;

    public static final Creator<EnumPowerStatus> CREATOR = new Creator<EnumPowerStatus>() {
        @Override
        public EnumPowerStatus createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumPowerStatus.values()[in.readInt()];
        }

        @Override
        public EnumPowerStatus[] newArray(int size) {
            return new EnumPowerStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ordinal.
        dest.writeInt(ordinal());
    }
}
