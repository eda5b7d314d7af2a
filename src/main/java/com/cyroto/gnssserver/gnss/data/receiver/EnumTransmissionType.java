/*
 * Format of the corrections a receiver transmits.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goes into a Parcel as its ordinal: NONE is 0, CMR 1 and RTCM 2. NONE gets 0 only from its
 * position, so it must stay first to keep that number.
 */
public enum EnumTransmissionType implements Parcelable {
    TRANSMISSION_TYPE_NONE,
    TRANSMISSION_TYPE_CMR,
    TRANSMISSION_TYPE_RTCM;

    public static final Creator<EnumTransmissionType> CREATOR = new Creator<EnumTransmissionType>() {
        @Override
        public EnumTransmissionType createFromParcel(Parcel in) {
            // Reads back by indexing values(); an int outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return EnumTransmissionType.values()[in.readInt()];
        }

        @Override
        public EnumTransmissionType[] newArray(int size) {
            return new EnumTransmissionType[size];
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
