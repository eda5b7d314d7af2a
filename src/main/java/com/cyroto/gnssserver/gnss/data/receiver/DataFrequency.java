/*
 * Wraps one EnumDataFrequency so it can travel in a Parcel or an Intent extra. The value goes as
 * its ordinal, -1 standing for null; the no-argument constructor leaves it null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike Baudrate, it keeps its value private behind a getter and a setter.
 */
public class DataFrequency implements Parcelable {

    /**
     * Null unless it is set by a constructor, the setter or a parcel holding -1.
     */
    private EnumDataFrequency mEnumDataFrequency;

    public DataFrequency() {
    }

    public DataFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }

    protected DataFrequency(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Turns the stored int back into a constant: -1 gives null and 0 gives the first constant of
     * EnumDataFrequency. A number at or past the count of constants throws
     * ArrayIndexOutOfBoundsException, and reordering the enum changes what each stored number
     * means.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mEnumDataFrequency = ordinal == -1 ? null : EnumDataFrequency.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses -1 for null because ordinals start at 0, so an unset value stays apart from the
        // first constant.
        dest.writeInt(mEnumDataFrequency == null ? -1 : mEnumDataFrequency.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataFrequency> CREATOR = new Creator<DataFrequency>() {
        @Override
        public DataFrequency createFromParcel(Parcel in) {
            return new DataFrequency(in);
        }

        @Override
        public DataFrequency[] newArray(int size) {
            return new DataFrequency[size];
        }
    };

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    public void setEnumDataFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }
}
