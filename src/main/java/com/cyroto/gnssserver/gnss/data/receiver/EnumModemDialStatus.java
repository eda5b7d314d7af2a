/*
 * Dial state of the receiver's modem, in the order of the SDK's CHC_MODEM_DIAL_STATUS.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: INIT is 0, DIAL_ON is 1 and DIALING is 2, so keeping the SDK order also
 * keeps these numbers.
 */
public enum EnumModemDialStatus implements Parcelable {
    MODEM_DIAL_STATUS_INIT,
    MODEM_DIAL_STATUS_DIAL_ON,
    MODEM_DIAL_STATUS_DIALING;

    public static final Creator<EnumModemDialStatus> CREATOR = new Creator<EnumModemDialStatus>() {
        @Override
        public EnumModemDialStatus createFromParcel(Parcel in) {
            // An int outside 0..2 throws ArrayIndexOutOfBoundsException.
            return EnumModemDialStatus.values()[in.readInt()];
        }

        @Override
        public EnumModemDialStatus[] newArray(int size) {
            return new EnumModemDialStatus[size];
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
