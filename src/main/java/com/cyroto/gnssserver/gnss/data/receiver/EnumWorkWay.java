/*
 * Station mode of the receiver: rover, base started automatically or base set by hand.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sent as its ordinal: AUTO_ROVER is 0, AUTO_BASE 1 and MANUAL 2. The declaration order is what
 * both ends of the Parcel agree on.
 */
public enum EnumWorkWay implements Parcelable {
    AUTO_ROVER,
    AUTO_BASE,
    MANUAL;

    public static final Creator<EnumWorkWay> CREATOR = new Creator<EnumWorkWay>() {
        @Override
        public EnumWorkWay createFromParcel(Parcel in) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return EnumWorkWay.values()[in.readInt()];
        }

        @Override
        public EnumWorkWay[] newArray(int size) {
            return new EnumWorkWay[size];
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
