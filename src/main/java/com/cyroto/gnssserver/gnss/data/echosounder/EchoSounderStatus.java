/*
 * Connection state of the echo sounder as its listeners get it.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

public class EchoSounderStatus implements Parcelable {

    /**
     * Starts as DISCONNECT, ordinal 0, until a setter or readFromParcel changes it.
     */
    private EchoSounderConnectStatus mConnectStatus = EchoSounderConnectStatus.DISCONNECT;

    public EchoSounderStatus() {
    }

    protected EchoSounderStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A single int: -1 gives null, and any other value indexes EchoSounderConnectStatus.values().
     * CONNECT_SUCCEED therefore travels as 2, and both ends must share the constant order, since
     * an out-of-range number throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int connectStatus = in.readInt();
        mConnectStatus = connectStatus == -1 ? null : EchoSounderConnectStatus.values()[connectStatus];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EchoSounderStatus> CREATOR = new Creator<EchoSounderStatus>() {
        @Override
        public EchoSounderStatus createFromParcel(Parcel in) {
            return new EchoSounderStatus(in);
        }

        @Override
        public EchoSounderStatus[] newArray(int size) {
            return new EchoSounderStatus[size];
        }
    };

    public EchoSounderConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Null is accepted and travels as -1.
     */
    public void setConnectStatus(EchoSounderConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
