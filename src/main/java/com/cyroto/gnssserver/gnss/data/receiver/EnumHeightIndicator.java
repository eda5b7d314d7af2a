/*
 * Height indicator of an RTCM 1021/1022 transformation message, mirroring the SDK's
 * CHC_HEIGHT_INDICATOR (UNKNOWN first). TransformInfo parcels it by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, with HEIGHT_INDICATOR_UNKNOWN as 0 and
 * HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM as 3; both sides must declare the same
 * order.
 */
public enum EnumHeightIndicator implements Parcelable {
    HEIGHT_INDICATOR_UNKNOWN,
    HEIGHT_INDICATOR_GEOMETRIC_HEIGHTS_RESULT,
    HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM,
    HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM;

    public static final Creator<EnumHeightIndicator> CREATOR = new Creator<EnumHeightIndicator>() {
        @Override
        public EnumHeightIndicator createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException; nothing here maps a bad
            // value to UNKNOWN.
            return EnumHeightIndicator.values()[in.readInt()];
        }

        @Override
        public EnumHeightIndicator[] newArray(int size) {
            return new EnumHeightIndicator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int per value, matched by the one readInt in CREATOR.
        dest.writeInt(ordinal());
    }
}
