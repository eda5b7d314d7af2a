/*
 * Connection state of the range finder as its listeners get it.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps one RangeFinderConnectStatus so the connection state can pass between processes as a
 * single int.
 */
public class RangeFinderStatus implements Parcelable {

    /**
     * Starts as DISCONNECT, so a status built with the no-argument constructor reports
     * disconnected until setConnectStatus runs; it can still become null through the setter or a
     * parcel holding -1.
     */
    private RangeFinderConnectStatus mConnectStatus = RangeFinderConnectStatus.DISCONNECT;

    public RangeFinderStatus() {
    }

    protected RangeFinderStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Maps the stored number back to a constant: -1 gives null, and 2 gives CONNECT_SUCCESED. Any
     * other number outside 0 to 4 makes values() throw ArrayIndexOutOfBoundsException, and
     * reordering the enum changes what each stored number means.
     */
    public void readFromParcel(Parcel in) {
        int connectStatus = in.readInt();
        mConnectStatus = connectStatus == -1 ? null : RangeFinderConnectStatus.values()[connectStatus];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes null as -1 because ordinals start at 0, which lets readFromParcel tell an unset
        // state from the first constant.
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RangeFinderStatus> CREATOR = new Creator<RangeFinderStatus>() {
        @Override
        public RangeFinderStatus createFromParcel(Parcel in) {
            return new RangeFinderStatus(in);
        }

        @Override
        public RangeFinderStatus[] newArray(int size) {
            return new RangeFinderStatus[size];
        }
    };

    public RangeFinderConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    public void setConnectStatus(RangeFinderConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
