/*
 * Connection state of the total station as its listeners get it.
 */
package com.cyroto.gnssserver.gnss.data.ts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps TsConnectionStatus so it can cross a Parcel.
 */
public class TsConnectionStatusParcel implements Parcelable {

    /**
     * A new object reports DISCONNECT until a status is set or read in.
     */
    private TsConnectionStatus mConnectStatus = TsConnectionStatus.DISCONNECT;

    public TsConnectionStatusParcel() {
    }

    protected TsConnectionStatusParcel(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int connectStatus = in.readInt();
        // -1 becomes null, which replaces the DISCONNECT default; other values index
        // TsConnectionStatus.values(), so CONNECT_LOSE travels as 3.
        mConnectStatus = connectStatus == -1 ? null : TsConnectionStatus.values()[connectStatus];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null status is written as -1 so that it can be told apart from DISCONNECT, which has
        // ordinal 0.
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TsConnectionStatusParcel> CREATOR = new Creator<TsConnectionStatusParcel>() {
        @Override
        public TsConnectionStatusParcel createFromParcel(Parcel in) {
            return new TsConnectionStatusParcel(in);
        }

        @Override
        public TsConnectionStatusParcel[] newArray(int size) {
            return new TsConnectionStatusParcel[size];
        }
    };

    public TsConnectionStatus getConnectStatus() {
        return mConnectStatus;
    }

    public void setConnectStatus(TsConnectionStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
