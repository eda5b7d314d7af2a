/*
 * Wraps the communication mode (CSD or GPRS) of the receiver's modem so it can travel in a Parcel
 * or an Intent extra. Callers read the public field mMode; it goes as its ordinal, -1 standing for
 * null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemCommunicationMode implements Parcelable {

    public EnumModemCommunicationMode mMode;

    public ModemCommunicationMode() {
    }

    public ModemCommunicationMode(EnumModemCommunicationMode mMode) {
        this.mMode = mMode;
    }

    protected ModemCommunicationMode(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mMode = ordinal == -1 ? null : EnumModemCommunicationMode.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode == null ? -1 : mMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModemCommunicationMode> CREATOR = new Creator<ModemCommunicationMode>() {
        @Override
        public ModemCommunicationMode createFromParcel(Parcel in) {
            return new ModemCommunicationMode(in);
        }

        @Override
        public ModemCommunicationMode[] newArray(int size) {
            return new ModemCommunicationMode[size];
        }
    };
}
