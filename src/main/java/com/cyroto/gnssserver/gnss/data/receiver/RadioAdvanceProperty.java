/*
 * Advanced settings of a Satel-compatible radio: forward error correction, sensitivity and call
 * sign. Callers use the public fields. The sensitivity goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no getters or setters; its three fields are read and written directly. A default instance
 * writes false, -1 for the sensitivity, and a null callsign.
 */
public class RadioAdvanceProperty implements Parcelable {

    public boolean fecEnable;
    public EnumSensitivity sensitivity;
    public DataRadioCallsign callsign;

    public RadioAdvanceProperty() {
    }

    protected RadioAdvanceProperty(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order is flag, sensitivity ordinal, callsign, matching writeToParcel. The callsign is
     * read with its own class's loader so readParcelable can find its CREATOR.
     */
    public void readFromParcel(Parcel in) {
        fecEnable = in.readInt() == 1;
        int ordinal = in.readInt();
        // An ordinal at or past EnumSensitivity.values().length throws
        // ArrayIndexOutOfBoundsException before the callsign is read.
        sensitivity = ordinal == -1 ? null : EnumSensitivity.values()[ordinal];
        callsign = in.readParcelable(DataRadioCallsign.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fecEnable ? 1 : 0);
        dest.writeInt(sensitivity == null ? -1 : sensitivity.ordinal());
        // A null callsign is written as a null marker and read back as null.
        dest.writeParcelable(callsign, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioAdvanceProperty> CREATOR = new Creator<RadioAdvanceProperty>() {
        @Override
        public RadioAdvanceProperty createFromParcel(Parcel in) {
            return new RadioAdvanceProperty(in);
        }

        @Override
        public RadioAdvanceProperty[] newArray(int size) {
            return new RadioAdvanceProperty[size];
        }
    };
}
