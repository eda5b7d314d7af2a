/*
 * Two base-warning states with int codes, a code lookup that defaults to BASE_WARNING_NONE, and
 * Parcelable transfer by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumBaseWarning implements Parcelable {

    BASE_WARNING_NONE(0),

    BASE_WARNING_BASE_MOVE(1),
    ;

    private int mValue;

    EnumBaseWarning(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unmatched codes map to BASE_WARNING_NONE. For example, valueOf(2) returns BASE_WARNING_NONE,
     * so an unrecognised code looks the same as no warning.
     */
    public static EnumBaseWarning valueOf(int value) {
        EnumBaseWarning[] types = EnumBaseWarning.values();
        for (EnumBaseWarning type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return BASE_WARNING_NONE;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    public static final Creator<EnumBaseWarning> CREATOR = new Creator<EnumBaseWarning>() {
        @Override
        public EnumBaseWarning createFromParcel(Parcel in) {
            // Reads the ordinal written by writeToParcel. Only 0 and 1 are accepted; any other
            // value throws ArrayIndexOutOfBoundsException.
            return EnumBaseWarning.values()[in.readInt()];
        }

        @Override
        public EnumBaseWarning[] newArray(int size) {
            return new EnumBaseWarning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
