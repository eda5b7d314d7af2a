/*
 * The current state of the link to a receiver, as handed to connection listeners. A new object
 * starts at UN_CONNECT; the state travels as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver.connection;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionStatus implements Parcelable {

    private EnumConnectionStatus mStatus = EnumConnectionStatus.UN_CONNECT;

    public ConnectionStatus() {
    }

    protected ConnectionStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mStatus = ordinal == -1 ? null : EnumConnectionStatus.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConnectionStatus> CREATOR = new Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(Parcel in) {
            return new ConnectionStatus(in);
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };

    public EnumConnectionStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumConnectionStatus status) {
        mStatus = status;
    }
}
