/*
 * Use of one radio channel, in the order of the SDK's CHC_RADIO_CHANNEL_PROPERTY.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: DISABLE 0, RX 1, RXTX 2, TX 3. Only the position sets these numbers, so
 * the order must match on both sides.
 */
public enum EnumRadioChannelPropery implements Parcelable {
    RADIO_CHANNEL_PROPERTY_DISABLE,
    RADIO_CHANNEL_PROPERTY_RX,
    RADIO_CHANNEL_PROPERTY_RXTX,
    RADIO_CHANNEL_PROPERTY_TX;

    public static final Creator<EnumRadioChannelPropery> CREATOR = new Creator<EnumRadioChannelPropery>() {
        @Override
        public EnumRadioChannelPropery createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumRadioChannelPropery.values()[in.readInt()];
        }

        @Override
        public EnumRadioChannelPropery[] newArray(int size) {
            return new EnumRadioChannelPropery[size];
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
