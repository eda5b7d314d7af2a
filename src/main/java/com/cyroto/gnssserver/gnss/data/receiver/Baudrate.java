/*
 * Wraps one EnumBaudrate so it can travel in a Parcel or an Intent extra. The value goes as its
 * ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class Baudrate implements Parcelable {

    public EnumBaudrate enumBaudrate;

    public Baudrate(EnumBaudrate enumBaudrate) {
        this.enumBaudrate = enumBaudrate;
    }

    protected Baudrate(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        enumBaudrate = ordinal == -1 ? null : EnumBaudrate.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enumBaudrate == null ? -1 : enumBaudrate.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Baudrate> CREATOR = new Creator<Baudrate>() {
        @Override
        public Baudrate createFromParcel(Parcel in) {
            return new Baudrate(in);
        }

        @Override
        public Baudrate[] newArray(int size) {
            return new Baudrate[size];
        }
    };
}
