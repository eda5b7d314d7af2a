/*
 * Hardware data link of a work mode.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Travels as its ordinal, from INLAYRADIOMODE at 0 to STARNETWORKMODE at 7. The eight positions
 * are the format, so new constants must only be appended.
 */
public enum EnumWorkModeHardwareDatalink implements Parcelable {
    HARDWARE_DATALINK_INLAYRADIOMODE,
    HARDWARE_DATALINK_3GNETMODE,
    HARDWARE_DATALINK_GSMMODE,
    HARDWARE_DATALINK_OUTLAYRADIOMODE,
    HARDWARE_DATALINK_PDAMODE,
    HARDWARE_DATALINK_WIFIMODE,
    HARDWARE_DATALINK_ETHERNETMODE,
    HARDWARE_DATALINK_STARNETWORKMODE;

    public static final Creator<EnumWorkModeHardwareDatalink> CREATOR = new Creator<EnumWorkModeHardwareDatalink>() {
        @Override
        public EnumWorkModeHardwareDatalink createFromParcel(Parcel in) {
            // The int read is used as an index into values(), so a value below 0 or above 7 throws
            // ArrayIndexOutOfBoundsException.
            return EnumWorkModeHardwareDatalink.values()[in.readInt()];
        }

        @Override
        public EnumWorkModeHardwareDatalink[] newArray(int size) {
            return new EnumWorkModeHardwareDatalink[size];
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
