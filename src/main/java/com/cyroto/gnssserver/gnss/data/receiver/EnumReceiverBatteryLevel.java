/*
 * Battery level codes. getValue gives the int code that stands for an unknown level.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumReceiverBatteryLevel implements Parcelable {
    /**
     * The only constant, so its ordinal is 0 while its value is -1; a parcel carries 0, not -1.
     */
    RBL_UNKNOWN(-1);

    /**
     * The int code returned by getValue; it does not take part in parcelling.
     */
    private final int mValue;

    EnumReceiverBatteryLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static final Creator<EnumReceiverBatteryLevel> CREATOR = new Creator<EnumReceiverBatteryLevel>() {
        @Override
        public EnumReceiverBatteryLevel createFromParcel(Parcel in) {
            // Only the int 0 decodes, and any other int throws ArrayIndexOutOfBoundsException,
            // because there is a single constant.
            return EnumReceiverBatteryLevel.values()[in.readInt()];
        }

        @Override
        public EnumReceiverBatteryLevel[] newArray(int size) {
            return new EnumReceiverBatteryLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal (always 0 here), not mValue.
        dest.writeInt(ordinal());
    }
}
