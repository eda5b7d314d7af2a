/*
 * Length of one static record file.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each constant crosses a Parcel as its ordinal, so TIME_MANUAL is 0 and TIME_1WEEK is 8.
 * Inserting or reordering constants changes what both ends read.
 */
public enum EnumRecordTimeLenght implements Parcelable {
    TIME_MANUAL,
    TIME_1H,
    TIME_2H,
    TIME_3H,
    TIME_6H,
    TIME_12H,
    TIME_1DAY,
    TIME_2DAY,
    TIME_1WEEK;

    public static final Creator<EnumRecordTimeLenght> CREATOR = new Creator<EnumRecordTimeLenght>() {
        @Override
        public EnumRecordTimeLenght createFromParcel(Parcel in) {
            // The int read is used directly as an index into values(). A value outside 0 to 8
            // throws ArrayIndexOutOfBoundsException; there is no default.
            return EnumRecordTimeLenght.values()[in.readInt()];
        }

        @Override
        public EnumRecordTimeLenght[] newArray(int size) {
            return new EnumRecordTimeLenght[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
