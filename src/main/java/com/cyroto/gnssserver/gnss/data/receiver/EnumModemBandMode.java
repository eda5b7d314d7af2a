/*
 * Network band of the receiver's modem.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: NONE 0, 2G 1, 3G 2, 2G_3G_AUTO 3. Appending keeps these numbers; inserting
 * shifts them.
 */
public enum EnumModemBandMode implements Parcelable {
    MODEM_BAND_MODE_NONE,
    MODEM_BAND_MODE_2G,
    MODEM_BAND_MODE_3G,
    MODEM_BAND_MODE_2G_3G_AUTO;

    public static final Creator<EnumModemBandMode> CREATOR = new Creator<EnumModemBandMode>() {
        @Override
        public EnumModemBandMode createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumModemBandMode.values()[in.readInt()];
        }

        @Override
        public EnumModemBandMode[] newArray(int size) {
            return new EnumModemBandMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal as one int.
        dest.writeInt(ordinal());
    }
}
