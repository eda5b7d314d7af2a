/*
 * Pairs a base-power enum with an integer power value and carries both through an Android Parcel.
 * The enum goes first as its ordinal, or -1 when null, followed by the int. The no-argument
 * constructor starts at BASE_POWER_NONE_SUPPORT with 126. With no setters, the values change only
 * through the constructors or readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePower implements Parcelable {

    private EnumBasePower mEnumBasePower;

    private int mBasePower;


    public BasePower() {
        mEnumBasePower = EnumBasePower.BASE_POWER_NONE_SUPPORT;
        mBasePower = 126;
    }


    public BasePower(EnumBasePower enumBasePower, int basePower) {
        mEnumBasePower = enumBasePower;
        mBasePower = basePower;
    }

    protected BasePower(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int fre = in.readInt();
        if (fre == -1) {
            mEnumBasePower = null;
        } else {
            // Other numbers index values() directly, so an out-of-range ordinal throws
            // ArrayIndexOutOfBoundsException.
            mEnumBasePower = EnumBasePower.values()[fre];
        }
        mBasePower = in.readInt();
    }

    public static final Creator<BasePower> CREATOR = new Creator<BasePower>() {
        @Override
        public BasePower createFromParcel(Parcel in) {
            return new BasePower(in);
        }

        @Override
        public BasePower[] newArray(int size) {
            return new BasePower[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumBasePower == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumBasePower.ordinal());
        }
        dest.writeInt(mBasePower);
    }

    public EnumBasePower getEnumBasePower() {
        return mEnumBasePower;
    }

    public int getBasePower() {
        return mBasePower;
    }
}
