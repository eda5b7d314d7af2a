/*
 * Wraps the receiver's file recording status so it can travel in a Parcel. The value goes as its
 * ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class FileRecordStatus implements Parcelable {

    /**
     * Stays null after the no-argument constructor until the setter or readFromParcel fills it.
     */
    private EnumFileRecordStatus mEnumFileRecordStatus;

    public FileRecordStatus() {
    }

    public FileRecordStatus(EnumFileRecordStatus enumFileRecordStatus) {
        mEnumFileRecordStatus = enumFileRecordStatus;
    }

    protected FileRecordStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled in place, not only built through CREATOR. It
     * must consume exactly the one int writeToParcel wrote, or later values in the same Parcel are
     * misread.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        // Only -1 maps back to null; any other negative or too-large int throws
        // ArrayIndexOutOfBoundsException from values().
        mEnumFileRecordStatus = ordinal == -1 ? null : EnumFileRecordStatus.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one int in every state, set or null, so the reader always consumes the
        // same amount here.
        dest.writeInt(mEnumFileRecordStatus == null ? -1 : mEnumFileRecordStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileRecordStatus> CREATOR = new Creator<FileRecordStatus>() {
        @Override
        public FileRecordStatus createFromParcel(Parcel in) {
            return new FileRecordStatus(in);
        }

        @Override
        public FileRecordStatus[] newArray(int size) {
            return new FileRecordStatus[size];
        }
    };

    public EnumFileRecordStatus getEnumFileRecordStatus() {
        return mEnumFileRecordStatus;
    }

    public void setEnumFileRecordStatus(EnumFileRecordStatus enumFileRecordStatus) {
        mEnumFileRecordStatus = enumFileRecordStatus;
    }
}
