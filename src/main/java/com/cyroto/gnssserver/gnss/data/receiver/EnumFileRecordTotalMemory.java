/*
 * Memory size reserved for static records.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The constants hold no byte count; the size lives only in the name. The parcelled value is the
 * ordinal, so FILE_RECORD_TOTAL_MEMORY_16G travels as 3, not as any size.
 */
public enum EnumFileRecordTotalMemory implements Parcelable {
    FILE_RECORD_TOTAL_MEMORY_64M,
    FILE_RECORD_TOTAL_MEMORY_4G,
    FILE_RECORD_TOTAL_MEMORY_8G,
    FILE_RECORD_TOTAL_MEMORY_16G,
    FILE_RECORD_TOTAL_MEMORY_32G;

    public static final Creator<EnumFileRecordTotalMemory> CREATOR = new Creator<EnumFileRecordTotalMemory>() {
        @Override
        public EnumFileRecordTotalMemory createFromParcel(Parcel in) {
            // An int outside 0..4 throws ArrayIndexOutOfBoundsException.
            return EnumFileRecordTotalMemory.values()[in.readInt()];
        }

        @Override
        public EnumFileRecordTotalMemory[] newArray(int size) {
            return new EnumFileRecordTotalMemory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int per value, read back by CREATOR.
        dest.writeInt(ordinal());
    }
}
