/*
 * State of the receiver's static file recording.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal: ON is 0, OFF is 1 and ERR is 2, so inserting a constant before ERR would
 * change how an error state is decoded.
 */
public enum EnumFileRecordStatus implements Parcelable {
    FILE_RECORD_STATUS_ON,
    FILE_RECORD_STATUS_OFF,
    FILE_RECORD_STATUS_ERR;

    public static final Creator<EnumFileRecordStatus> CREATOR = new Creator<EnumFileRecordStatus>() {
        @Override
        public EnumFileRecordStatus createFromParcel(Parcel in) {
            // An int outside 0..2 throws ArrayIndexOutOfBoundsException.
            return EnumFileRecordStatus.values()[in.readInt()];
        }

        @Override
        public EnumFileRecordStatus[] newArray(int size) {
            return new EnumFileRecordStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the whole encoding of the value.
        dest.writeInt(ordinal());
    }
}
