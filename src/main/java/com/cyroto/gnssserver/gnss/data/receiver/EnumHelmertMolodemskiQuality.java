/*
 * Fit quality of an RTCM transformation, mirroring the SDK's CHC_HELMERT_MOLODEMSKI_QUALITY
 * (UNKNOWN first). TransformInfo parcels it by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The number in each name is not what is parcelled: the ordinal is. HELMERT_MOLODEMSKI_QUALITY_0
 * travels as 1 and HELMERT_MOLODEMSKI_QUALITY_5000 as 7, because UNKNOWN holds 0.
 */
public enum EnumHelmertMolodemskiQuality implements Parcelable {
    HELMERT_MOLODEMSKI_QUALITY_UNKNOWN,
    HELMERT_MOLODEMSKI_QUALITY_0,
    HELMERT_MOLODEMSKI_QUALITY_20,
    HELMERT_MOLODEMSKI_QUALITY_50,
    HELMERT_MOLODEMSKI_QUALITY_200,
    HELMERT_MOLODEMSKI_QUALITY_500,
    HELMERT_MOLODEMSKI_QUALITY_2000,
    HELMERT_MOLODEMSKI_QUALITY_5000;

    public static final Creator<EnumHelmertMolodemskiQuality> CREATOR = new Creator<EnumHelmertMolodemskiQuality>() {
        @Override
        public EnumHelmertMolodemskiQuality createFromParcel(Parcel in) {
            // An int outside 0..7 throws ArrayIndexOutOfBoundsException.
            return EnumHelmertMolodemskiQuality.values()[in.readInt()];
        }

        @Override
        public EnumHelmertMolodemskiQuality[] newArray(int size) {
            return new EnumHelmertMolodemskiQuality[size];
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
