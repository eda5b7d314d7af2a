/*
 * Signal level of the receiver's modem.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a single int across a Parcel; an instance made with the default constructor holds 0
 * until setSignal is called.
 */
public class ModemSignal implements Parcelable {

    private int mSignal;

    public ModemSignal() {
    }

    protected ModemSignal(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the one int that writeToParcel puts, so both sides must keep the same type. It can
     * also refill an existing instance in place, which is how the Parcel constructor uses it.
     */
    public void readFromParcel(Parcel in) {
        mSignal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSignal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModemSignal> CREATOR = new Creator<ModemSignal>() {
        @Override
        public ModemSignal createFromParcel(Parcel in) {
            return new ModemSignal(in);
        }

        @Override
        public ModemSignal[] newArray(int size) {
            return new ModemSignal[size];
        }
    };

    public int getSignal() {
        return mSignal;
    }

    public void setSignal(int signal) {
        mSignal = signal;
    }
}
