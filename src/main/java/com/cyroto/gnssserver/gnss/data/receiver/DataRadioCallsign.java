/*
 * The call sign a base radio sends: whether it is on, the sign, and the interval in minutes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the on flag, the call sign and the interval; the no-argument constructor gives false, null
 * and 0.
 */
public class DataRadioCallsign implements Parcelable {

    private boolean mEnable;

    private String mCallsign;

    /**
     * Stored as a plain int; this class puts no bounds on it.
     */
    private int mInterval;

    public DataRadioCallsign() {
    }

    protected DataRadioCallsign(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads a byte, a string and an int in the order writeToParcel writes them. Any nonzero byte
     * reads as true, so the flag round-trips through writeByte.
     */
    public void readFromParcel(Parcel in) {
        mEnable = in.readByte() != 0;
        mCallsign = in.readString();
        mInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is written here with a byte rather than writeBoolean, and readFromParcel must
        // read it back with readByte to match.
        dest.writeByte((byte) (mEnable ? 1 : 0));
        dest.writeString(mCallsign);
        dest.writeInt(mInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataRadioCallsign> CREATOR = new Creator<DataRadioCallsign>() {
        @Override
        public DataRadioCallsign createFromParcel(Parcel in) {
            return new DataRadioCallsign(in);
        }

        @Override
        public DataRadioCallsign[] newArray(int size) {
            return new DataRadioCallsign[size];
        }
    };

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public String getCallsign() {
        return mCallsign;
    }

    public void setCallsign(String callsign) {
        mCallsign = callsign;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }
}
