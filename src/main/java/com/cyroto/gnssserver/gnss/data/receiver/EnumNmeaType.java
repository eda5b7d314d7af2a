/*
 * NMEA sentence types the receiver can output, in the order of the SDK's CHC_NMEA_TYPE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, from NMEA_TYPE_NONE as 0 to NMEA_TYPE_ALL as 25. ALL is an ordinary
 * constant, so it travels as the single int 25 and is not expanded into the other types.
 */
public enum EnumNmeaType implements Parcelable {
    NMEA_TYPE_NONE,
    NMEA_TYPE_GPGGA,
    NMEA_TYPE_GPGSA,
    NMEA_TYPE_GPGLL,
    NMEA_TYPE_GPGST,
    NMEA_TYPE_GPGSV,
    NMEA_TYPE_GPRMC,
    NMEA_TYPE_GPVTG,
    NMEA_TYPE_GPZDA,
    NMEA_TYPE_GPALM,
    NMEA_TYPE_GPRMB,
    NMEA_TYPE_GPGRS,
    NMEA_TYPE_PTNL_PJK,
    NMEA_TYPE_PTNL_PJT,
    NMEA_TYPE_GPGNS,
    NMEA_TYPE_GPRRE,
    NMEA_TYPE_GPADV,
    NMEA_TYPE_GPGBS,
    NMEA_TYPE_GPHDT,
    NMEA_TYPE_PTNL_AVR,
    NMEA_TYPE_PTNL_BPQ,
    NMEA_TYPE_PTNL_GGK,
    NMEA_TYPE_PTNL_VGK,
    NMEA_TYPE_PTNL_VHD,
    NMEA_TYPE_GPROT,
    NMEA_TYPE_ALL;

    public static final Creator<EnumNmeaType> CREATOR = new Creator<EnumNmeaType>() {
        @Override
        public EnumNmeaType createFromParcel(Parcel in) {
            // An int outside 0..25 throws ArrayIndexOutOfBoundsException.
            return EnumNmeaType.values()[in.readInt()];
        }

        @Override
        public EnumNmeaType[] newArray(int size) {
            return new EnumNmeaType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one int, even for NMEA_TYPE_ALL.
        dest.writeInt(ordinal());
    }
}
