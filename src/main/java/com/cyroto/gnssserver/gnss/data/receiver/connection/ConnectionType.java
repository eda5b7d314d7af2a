/*
 * How the service reaches a receiver: the phone's own GNSS, Bluetooth, WiFi or the demo source.
 * getValue gives the code stored in the settings and sent in broadcasts; valueOf(int) turns it
 * back, an unknown code giving CONNECTION_UNKNOWN.
 */
package com.cyroto.gnssserver.gnss.data.receiver.connection;

import android.os.Parcel;
import android.os.Parcelable;

public enum ConnectionType implements Parcelable {
    CONNECTION_ANDROID(0),
    CONNECTION_BLUETOOTH(1),
    CONNECTION_WIFI(2),
    CONNECTION_DEMON(3),
    CONNECTION_UNKNOWN(-1);

    private final int mValue;

    ConnectionType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static ConnectionType valueOf(int value) {
        for (ConnectionType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return CONNECTION_UNKNOWN;
    }

    public static final Creator<ConnectionType> CREATOR = new Creator<ConnectionType>() {
        @Override
        public ConnectionType createFromParcel(Parcel in) {
            return ConnectionType.values()[in.readInt()];
        }

        @Override
        public ConnectionType[] newArray(int size) {
            return new ConnectionType[size];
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
