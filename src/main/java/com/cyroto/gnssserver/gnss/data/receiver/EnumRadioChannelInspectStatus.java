/*
 * Result of inspecting one radio channel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, from AVERAGE as 0 to POOR as 4. The constants are in alphabetical order,
 * not in order of quality, so ordinals cannot be compared to rank channels.
 */
public enum EnumRadioChannelInspectStatus implements Parcelable {
    CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE,
    CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING,
    CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL,
    CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD,
    CHC_RADIO_CHANNEL_LIST_INSPECT_POOR;

    public static final Creator<EnumRadioChannelInspectStatus> CREATOR = new Creator<EnumRadioChannelInspectStatus>() {
        @Override
        public EnumRadioChannelInspectStatus createFromParcel(Parcel in) {
            // An int outside 0..4 throws ArrayIndexOutOfBoundsException.
            return EnumRadioChannelInspectStatus.values()[in.readInt()];
        }

        @Override
        public EnumRadioChannelInspectStatus[] newArray(int size) {
            return new EnumRadioChannelInspectStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int per value.
        dest.writeInt(ordinal());
    }
}
