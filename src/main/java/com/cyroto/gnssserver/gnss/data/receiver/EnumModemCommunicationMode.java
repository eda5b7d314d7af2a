/*
 * How the receiver's modem carries data.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only two constants, parcelled as ordinal 0 for CSD and 1 for GPRS; any other int fails to
 * decode.
 */
public enum EnumModemCommunicationMode implements Parcelable {
    MODEM_COMMUNICATION_MODE_CSD,
    MODEM_COMMUNICATION_MODE_GPRS;

    public static final Creator<EnumModemCommunicationMode> CREATOR = new Creator<EnumModemCommunicationMode>() {
        @Override
        public EnumModemCommunicationMode createFromParcel(Parcel in) {
            // An int other than 0 or 1 throws ArrayIndexOutOfBoundsException.
            return EnumModemCommunicationMode.values()[in.readInt()];
        }

        @Override
        public EnumModemCommunicationMode[] newArray(int size) {
            return new EnumModemCommunicationMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the whole encoding of the value.
        dest.writeInt(ordinal());
    }
}
