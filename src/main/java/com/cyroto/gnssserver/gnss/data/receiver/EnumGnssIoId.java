/*
 * Receiver data ports, in the order of the SDK's CHC_GNSS_IO_ID (NONE stands for its CURRENT port).
 * getValue gives the port number sent as the NMEA output method.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumGnssIoId implements Parcelable {
    /**
     * Each constant's value equals its ordinal, from 0 here to 18 for GNSS_IO_ID_GSM, so getValue
     * and the parcelled ordinal currently agree; a constant inserted with a different number would
     * break that match.
     */
    GNSS_IO_ID_NONE(0),
    GNSS_IO_ID_COM_1(1),
    GNSS_IO_ID_COM_2(2),
    GNSS_IO_ID_COM_3(3),
    GNSS_IO_ID_BT(4),
    GNSS_IO_ID_RADIO(5),
    GNSS_IO_ID_NETLINK_ROVER(6),
    GNSS_IO_ID_NETLINK_1(7),
    GNSS_IO_ID_NETLINK_2(8),
    GNSS_IO_ID_NETLINK_3(9),
    GNSS_IO_ID_NETLINK_4(10),
    GNSS_IO_ID_NETLINK_5(11),
    GNSS_IO_ID_NETLINK_6(12),
    GNSS_IO_ID_NETSERVER_1(13),
    GNSS_IO_ID_NETSERVER_2(14),
    GNSS_IO_ID_NETSERVER_3(15),
    GNSS_IO_ID_NETSERVER_4(16),
    GNSS_IO_ID_WIFI(17),
    GNSS_IO_ID_GSM(18);

    /**
     * The port number returned by getValue; parcels carry the ordinal, not this field.
     */
    private final int mValue;

    EnumGnssIoId(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static final Creator<EnumGnssIoId> CREATOR = new Creator<EnumGnssIoId>() {
        @Override
        public EnumGnssIoId createFromParcel(Parcel in) {
            // An int outside 0..18 throws ArrayIndexOutOfBoundsException rather than falling back
            // to GNSS_IO_ID_NONE.
            return EnumGnssIoId.values()[in.readInt()];
        }

        @Override
        public EnumGnssIoId[] newArray(int size) {
            return new EnumGnssIoId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, which today equals mValue.
        dest.writeInt(ordinal());
    }
}
