/*
 * States of the link to a receiver, from not connected through the pipeline (transport) and
 * protocol stages to connected, failed, lost and disconnected. Parcelable as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver.connection;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumConnectionStatus implements Parcelable {
    UN_CONNECT,
    PIPELINE_CONNECTING,
    PIPELINE_CONNECT_TIMEOUT,
    PROTOCOL_CONNECTING,
    PROTOCOL_CONNECT_TIMEOUT,
    PROTOCOL_CONNECT_FAILED,
    CONNECT_SUCCESED,
    CONNECT_FAILE,
    CONNECT_LOSE,
    DIS_CONNECTING,
    DIS_CONNECTED;

    public boolean isConnected() {
        return this == CONNECT_SUCCESED;
    }

    /**
     * True while the transport or the receiver protocol is being set up.
     */
    public boolean isConnecting() {
        return this == PIPELINE_CONNECTING || this == PROTOCOL_CONNECTING;
    }

    public static final Creator<EnumConnectionStatus> CREATOR = new Creator<EnumConnectionStatus>() {
        @Override
        public EnumConnectionStatus createFromParcel(Parcel in) {
            return EnumConnectionStatus.values()[in.readInt()];
        }

        @Override
        public EnumConnectionStatus[] newArray(int size) {
            return new EnumConnectionStatus[size];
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
