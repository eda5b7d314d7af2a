/*
 * Wraps a single EnumDiffFormat so it can be passed in a Parcel. The value travels as its ordinal,
 * with -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataDiffType implements Parcelable {
    /**
     * Diff format
     */
    private EnumDiffFormat mEnumDiffFormat;

    /**
     * Leaves the format null, which writeToParcel encodes as -1.
     */
    public DataDiffType() {
    }

    public DataDiffType(EnumDiffFormat enumDiffFormat) {
        mEnumDiffFormat = enumDiffFormat;
    }

    protected DataDiffType(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataDiffType> CREATOR = new Creator<DataDiffType>() {
        @Override
        public DataDiffType createFromParcel(Parcel in) {
            return new DataDiffType(in);
        }

        @Override
        public DataDiffType[] newArray(int size) {
            return new DataDiffType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses ordinal(), so the values()[t] lookup in readFromParcel relies on the writer and the
        // reader having the same EnumDiffFormat constant order.
        if (mEnumDiffFormat == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDiffFormat.ordinal());
        }
    }

    public void readFromParcel(Parcel in) {
        int t = in.readInt();
        if (t == -1) {
            mEnumDiffFormat = null;
        } else {
            // A non-negative value at or beyond values().length throws
            // ArrayIndexOutOfBoundsException here.
            mEnumDiffFormat = EnumDiffFormat.values()[t];
        }
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return mEnumDiffFormat;
    }

    public void setEnumDiffFormat(EnumDiffFormat enumDiffFormat) {
        mEnumDiffFormat = enumDiffFormat;
    }
}
