/*
 * How the receiver starts static file recording.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal (AUTO 0, DISABLE 1, MANUAL 2), so adding a constant anywhere but at the end
 * shifts these numbers for both sides.
 */
public enum EnumFileRecordMethod implements Parcelable {
    FILE_RECORD_METHOD_AUTO,
    FILE_RECORD_METHOD_DISABLE,
    FILE_RECORD_METHOD_MANUAL;

    public static final Creator<EnumFileRecordMethod> CREATOR = new Creator<EnumFileRecordMethod>() {
        @Override
        public EnumFileRecordMethod createFromParcel(Parcel in) {
            // Any int outside 0..2 throws ArrayIndexOutOfBoundsException.
            return EnumFileRecordMethod.values()[in.readInt()];
        }

        @Override
        public EnumFileRecordMethod[] newArray(int size) {
            return new EnumFileRecordMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal as a single int, which CREATOR reads back with a single readInt.
        dest.writeInt(ordinal());
    }
}
