/*
 * The basic settings of a PPK record: the file name and the record frequency. The frequency goes as
 * its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared by PpkStartInfo and PpkStopInfo, which both nest it through writeParcelable.
 */
public class PpkBasicInfo implements Parcelable {

    private String mFileName;
    private EnumDataFrequency mFrequency;

    public PpkBasicInfo() {
    }

    protected PpkBasicInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The file name comes first, then the frequency ordinal, in the same order writeToParcel uses.
     * A null name round-trips as null through readString.
     */
    public void readFromParcel(Parcel in) {
        mFileName = in.readString();
        int ordinal = in.readInt();
        // An ordinal at or past EnumDataFrequency.values().length throws
        // ArrayIndexOutOfBoundsException.
        mFrequency = ordinal == -1 ? null : EnumDataFrequency.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFileName);
        dest.writeInt(mFrequency == null ? -1 : mFrequency.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkBasicInfo> CREATOR = new Creator<PpkBasicInfo>() {
        @Override
        public PpkBasicInfo createFromParcel(Parcel in) {
            return new PpkBasicInfo(in);
        }

        @Override
        public PpkBasicInfo[] newArray(int size) {
            return new PpkBasicInfo[size];
        }
    };

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public EnumDataFrequency getFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
