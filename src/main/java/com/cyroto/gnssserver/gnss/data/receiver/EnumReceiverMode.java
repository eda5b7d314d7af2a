/*
 * Power mode of the receiver.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: NONE 0, NORMAL 1, SAVE_POWER 2.
 */
public enum EnumReceiverMode implements Parcelable {
    RECEIVER_MODE_NONE,
    RECEIVER_MODE_NORMAL,
    RECEIVER_MODE_SAVE_POWER;

    public static final Creator<EnumReceiverMode> CREATOR = new Creator<EnumReceiverMode>() {
        @Override
        public EnumReceiverMode createFromParcel(Parcel in) {
            // An int outside 0..2 throws ArrayIndexOutOfBoundsException.
            return EnumReceiverMode.values()[in.readInt()];
        }

        @Override
        public EnumReceiverMode[] newArray(int size) {
            return new EnumReceiverMode[size];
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
