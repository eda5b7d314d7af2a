/*
 * Protocols of the receiver's network link.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, from APIS_BASE as 0 to UDP as 5, so inserting a protocol in the middle
 * changes what later values decode to.
 */
public enum EnumNetworkProtocol implements Parcelable {
    NETWORK_PROTOCOL_APIS_BASE,
    NETWORK_PROTOCOL_APIS_ROVER,
    NETWORK_PROTOCOL_NTRIP_BASE,
    NETWORK_PROTOCOL_NTRIP_ROVER,
    NETWORK_PROTOCOL_TCP,
    NETWORK_PROTOCOL_UDP;

    public static final Creator<EnumNetworkProtocol> CREATOR = new Creator<EnumNetworkProtocol>() {
        @Override
        public EnumNetworkProtocol createFromParcel(Parcel in) {
            // An int outside 0..5 throws ArrayIndexOutOfBoundsException.
            return EnumNetworkProtocol.values()[in.readInt()];
        }

        @Override
        public EnumNetworkProtocol[] newArray(int size) {
            return new EnumNetworkProtocol[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int per value, read back by CREATOR.
        dest.writeInt(ordinal());
    }
}
