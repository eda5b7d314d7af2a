/*
 * Login state of the receiver's network link, in the order of the SDK's CHC_NETWORK_STATUS.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: CONNECTING 0, LOG_ON 1, LOGGING 2, UNCONNECTED 3. Both sides must declare
 * the constants in this order.
 */
public enum EnumNetworkStatus implements Parcelable {
    NETWORK_STATUS_CONNECTING,
    NETWORK_STATUS_LOG_ON,
    NETWORK_STATUS_LOGGING,
    NETWORK_STATUS_UNCONNECTED;

    public static final Creator<EnumNetworkStatus> CREATOR = new Creator<EnumNetworkStatus>() {
        @Override
        public EnumNetworkStatus createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumNetworkStatus.values()[in.readInt()];
        }

        @Override
        public EnumNetworkStatus[] newArray(int size) {
            return new EnumNetworkStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal only.
        dest.writeInt(ordinal());
    }
}
