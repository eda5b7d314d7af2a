/*
 * Radio receive sensitivity.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sent as its ordinal, so HIGH is 0, MIDDLE 1 and LOW 2. The declaration order is the wire format
 * and must stay the same on both sides.
 */
public enum EnumSensitivity implements Parcelable {
    RADIO_SENSITIVITY_HIGH,
    RADIO_SENSITIVITY_MIDDLE,
    RADIO_SENSITIVITY_LOW;

    public static final Creator<EnumSensitivity> CREATOR = new Creator<EnumSensitivity>() {
        @Override
        public EnumSensitivity createFromParcel(Parcel in) {
            // Any int other than 0, 1 or 2 throws ArrayIndexOutOfBoundsException.
            return EnumSensitivity.values()[in.readInt()];
        }

        @Override
        public EnumSensitivity[] newArray(int size) {
            return new EnumSensitivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
