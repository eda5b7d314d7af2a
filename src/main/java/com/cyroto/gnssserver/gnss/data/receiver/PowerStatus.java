/*
 * Wraps the power status of a receiver module (modem, WiFi, radio) so it can travel in a Parcel.
 * The value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a single nullable enum value; the default constructor leaves it null, and a null is
 * written as -1.
 */
public class PowerStatus implements Parcelable {

    private EnumPowerStatus mEnumPowerStatus;

    public PowerStatus() {
    }

    public PowerStatus(EnumPowerStatus enumPowerStatus) {
        mEnumPowerStatus = enumPowerStatus;
    }

    protected PowerStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // An ordinal of 2, for example, becomes the third constant of EnumPowerStatus. An ordinal
        // past the last constant throws ArrayIndexOutOfBoundsException, and reordering the enum
        // changes how parcels already written are decoded.
        int ordinal = in.readInt();
        mEnumPowerStatus = ordinal == -1 ? null : EnumPowerStatus.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumPowerStatus == null ? -1 : mEnumPowerStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PowerStatus> CREATOR = new Creator<PowerStatus>() {
        @Override
        public PowerStatus createFromParcel(Parcel in) {
            return new PowerStatus(in);
        }

        @Override
        public PowerStatus[] newArray(int size) {
            return new PowerStatus[size];
        }
    };

    public EnumPowerStatus getEnumPowerStatus() {
        return mEnumPowerStatus;
    }

    public void setEnumPowerStatus(EnumPowerStatus enumPowerStatus) {
        mEnumPowerStatus = enumPowerStatus;
    }
}
