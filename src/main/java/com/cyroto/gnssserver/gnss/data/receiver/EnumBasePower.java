/*
 * Base power modes with int codes 0 to 4, a code lookup that defaults to BASE_POWER_JUDGEMENT, and
 * Parcelable support that writes the ordinal and reads it back by indexing values().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumBasePower implements Parcelable {

    BASE_POWER_NONE_EXTERNAL_POWER(0),

    BASE_POWER_EXTERNAL_POWER(1),

    BASE_POWER_EXTERNAL_POWER_ONLY(2),

    BASE_POWER_JUDGEMENT(3),

    BASE_POWER_NONE_SUPPORT(4);

    private int mValue;

    EnumBasePower(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Returns the constant whose code matches. An unknown code such as -1 or 9 yields
     * BASE_POWER_JUDGEMENT, which callers cannot tell apart from a real code of 3.
     */
    public static EnumBasePower valueOf(int value) {
        EnumBasePower[] types = EnumBasePower.values();
        for (EnumBasePower type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return BASE_POWER_JUDGEMENT;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    public static final Creator<EnumBasePower> CREATOR = new Creator<EnumBasePower>() {
        @Override
        public EnumBasePower createFromParcel(Parcel in) {
            // Indexes values() by the ordinal from writeToParcel. A value outside 0..4 throws
            // ArrayIndexOutOfBoundsException.
            return EnumBasePower.values()[in.readInt()];
        }

        @Override
        public EnumBasePower[] newArray(int size) {
            return new EnumBasePower[size];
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
