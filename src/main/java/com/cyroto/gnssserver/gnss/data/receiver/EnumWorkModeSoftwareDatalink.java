/*
 * Software data link of a work mode.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Written as its ordinal: NTRIP is 0, APIS 1, TCP 2 and GENERAL 3. Reordering these changes which
 * link a receiving process decodes.
 */
public enum EnumWorkModeSoftwareDatalink implements Parcelable {
    SOFTWARE_DATALINK_NETWORK_NTRIP,
    SOFTWARE_DATALINK_NETWORK_APIS,
    SOFTWARE_DATALINK_NETWORK_TCP,
    SOFTWARE_DATALINK_GENERAL;

    public static final Creator<EnumWorkModeSoftwareDatalink> CREATOR = new Creator<EnumWorkModeSoftwareDatalink>() {
        @Override
        public EnumWorkModeSoftwareDatalink createFromParcel(Parcel in) {
            // values() is indexed with the int read, so anything outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return EnumWorkModeSoftwareDatalink.values()[in.readInt()];
        }

        @Override
        public EnumWorkModeSoftwareDatalink[] newArray(int size) {
            return new EnumWorkModeSoftwareDatalink[size];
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
