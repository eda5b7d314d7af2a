/*
 * Security of the receiver's WiFi hotspot.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled as its ordinal: WPA is 0, WPA2 1 and NONE 2. Here the no-security constant is last, so
 * its number is 2, unlike TRANSMISSION_TYPE_NONE, which is 0.
 */
public enum EnumWifiPasswordType implements Parcelable {
    WIFI_PASSWORD_TYPE_WPA,
    WIFI_PASSWORD_TYPE_WPA2,
    WIFI_PASSWORD_TYPE_NONE;

    public static final Creator<EnumWifiPasswordType> CREATOR = new Creator<EnumWifiPasswordType>() {
        @Override
        public EnumWifiPasswordType createFromParcel(Parcel in) {
            // Any other int throws ArrayIndexOutOfBoundsException instead of mapping to
            // WIFI_PASSWORD_TYPE_NONE.
            return EnumWifiPasswordType.values()[in.readInt()];
        }

        @Override
        public EnumWifiPasswordType[] newArray(int size) {
            return new EnumWifiPasswordType[size];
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
