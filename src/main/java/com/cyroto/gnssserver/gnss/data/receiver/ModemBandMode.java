/*
 * Wraps the band mode (2G, 3G or automatic) of the receiver's modem so it can travel in a Parcel
 * or an Intent extra. The value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemBandMode implements Parcelable {

    private EnumModemBandMode mMode;

    public ModemBandMode() {
    }

    public ModemBandMode(EnumModemBandMode mode) {
        mMode = mode;
    }

    protected ModemBandMode(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mMode = ordinal == -1 ? null : EnumModemBandMode.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode == null ? -1 : mMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModemBandMode> CREATOR = new Creator<ModemBandMode>() {
        @Override
        public ModemBandMode createFromParcel(Parcel in) {
            return new ModemBandMode(in);
        }

        @Override
        public ModemBandMode[] newArray(int size) {
            return new ModemBandMode[size];
        }
    };

    public EnumModemBandMode getMode() {
        return mMode;
    }

    public void setMode(EnumModemBandMode mode) {
        mMode = mode;
    }
}
