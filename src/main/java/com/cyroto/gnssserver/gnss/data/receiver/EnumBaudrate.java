/*
 * Serial baud rates of a receiver port, in the order of the SDK's CHC_COM_BAUDRATE. Each constant
 * carries its rate in bit/s, which valueOf(int) looks up.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumBaudrate implements Parcelable {
    BAUDRATE_2400(2400),
    BAUDRATE_4800(4800),
    BAUDRATE_9600(9600),
    BAUDRATE_14400(14400),
    BAUDRATE_19200(19200),
    BAUDRATE_38400(38400),
    BAUDRATE_56000(56000),
    BAUDRATE_57600(57600),
    BAUDRATE_115200(115200),
    BAUDRATE_128000(128000),
    BAUDRATE_256000(256000),
    BAUDRATE_512000(512000);

    /**
     * The rate in bit/s that valueOf(int) compares against; parcels never carry this number, only
     * the ordinal.
     */
    private final int mValue;

    EnumBaudrate(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Overloads Enum.valueOf(String) rather than replacing it, and scans the constants in order. A
     * rate with no match falls back to BAUDRATE_9600 and never returns null or throws:
     * valueOf(300) gives BAUDRATE_9600, while valueOf(115200) gives BAUDRATE_115200.
     */
    public static EnumBaudrate valueOf(int value) {
        for (EnumBaudrate type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return BAUDRATE_9600;
    }

    public static final Creator<EnumBaudrate> CREATOR = new Creator<EnumBaudrate>() {
        @Override
        public EnumBaudrate createFromParcel(Parcel in) {
            // Reads back the ordinal from writeToParcel, so BAUDRATE_115200 travels as 8, not as
            // 115200. An int outside 0..11 throws ArrayIndexOutOfBoundsException.
            return EnumBaudrate.values()[in.readInt()];
        }

        @Override
        public EnumBaudrate[] newArray(int size) {
            return new EnumBaudrate[size];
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
