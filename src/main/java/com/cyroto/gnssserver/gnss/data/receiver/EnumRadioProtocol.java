/*
 * Air protocols of the receiver's radio.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fourteen constants, parcelled by ordinal from RADIO_PROTOCOL_CHC as 0 to
 * RADIO_PROTOCOL_CHC_HX_LORA as 13. New protocols must be appended to keep existing numbers
 * stable.
 */
public enum EnumRadioProtocol implements Parcelable {
    RADIO_PROTOCOL_CHC,
    RADIO_PROTOCOL_TRANSPARENT,
    RADIO_PROTOCOL_TT450,
    RADIO_PROTOCOL_SATEL_3AS,
    RADIO_PROTOCOL_PCC_4FSK,
    RADIO_PROTOCOL_PCC_GMSK,
    RADIO_PROTOCOL_GMSK,
    RADIO_PROTOCOL_TRIMMARK3,
    RADIO_PROTOCOL_SOUTH,
    RADIO_PROTOCOL_ZHD,
    RADIO_PROTOCOL_CHC_BCH,
    RADIO_PROTOCOL_CHC_N,
    RADIO_PROTOCOL_CHC_X,
    RADIO_PROTOCOL_CHC_HX_LORA;

    public static final Creator<EnumRadioProtocol> CREATOR = new Creator<EnumRadioProtocol>() {
        @Override
        public EnumRadioProtocol createFromParcel(Parcel in) {
            // An int outside 0..13 throws ArrayIndexOutOfBoundsException.
            return EnumRadioProtocol.values()[in.readInt()];
        }

        @Override
        public EnumRadioProtocol[] newArray(int size) {
            return new EnumRadioProtocol[size];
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
