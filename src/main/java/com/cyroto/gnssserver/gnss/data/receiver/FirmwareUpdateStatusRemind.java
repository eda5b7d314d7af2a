/*
 * Carries a description of a firmware version across a Parcel: size, version text, a Chinese note,
 * an English note, a new-version status and an expected time. It also exposes plain getters and
 * setters for each value. readFromParcel and writeToParcel walk the fields in the same fixed
 * order. This class does not fix the units of the size and the time.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmwareUpdateStatusRemind implements Parcelable {

    private long mFirmwareSize;
    private String mFirmwareVersion;
    private String mChineseNote;
    private String mEnglishNote;
    private EnumFirmwareNewVersionStatus mStatus;
    private long mExpectTime;

    /**
     * Leaves the strings and status null and both longs at 0. Parcel.writeString accepts null and
     * readString returns it as null, so an unfilled object still round-trips.
     */
    public FirmwareUpdateStatusRemind() {
    }

    protected FirmwareUpdateStatusRemind(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order is a long, three strings, a nested parcelable, then a long. It must match
     * writeToParcel exactly, because the two long slots and the string slots are not
     * interchangeable.
     */
    public void readFromParcel(Parcel in) {
        mFirmwareSize = in.readLong();
        mFirmwareVersion = in.readString();
        mChineseNote = in.readString();
        mEnglishNote = in.readString();
        // Read with the enum's own class loader. The result is null when null was written.
        mStatus = in.readParcelable(EnumFirmwareNewVersionStatus.class.getClassLoader());
        mExpectTime = in.readLong();
    }

    public static final Creator<FirmwareUpdateStatusRemind> CREATOR = new Creator<FirmwareUpdateStatusRemind>() {
        @Override
        public FirmwareUpdateStatusRemind createFromParcel(Parcel in) {
            return new FirmwareUpdateStatusRemind(in);
        }

        @Override
        public FirmwareUpdateStatusRemind[] newArray(int size) {
            return new FirmwareUpdateStatusRemind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the same order readFromParcel reads. The flags i go only to the nested status.
        parcel.writeLong(mFirmwareSize);
        parcel.writeString(mFirmwareVersion);
        parcel.writeString(mChineseNote);
        parcel.writeString(mEnglishNote);
        parcel.writeParcelable(mStatus, i);
        parcel.writeLong(mExpectTime);
    }

    public long getFirmwareSize() {
        return mFirmwareSize;
    }

    public void setFirmwareSize(long firmwareSize) {
        mFirmwareSize = firmwareSize;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public String getChineseNote() {
        return mChineseNote;
    }

    public void setChineseNote(String chineseNote) {
        mChineseNote = chineseNote;
    }

    public String getEnglishNote() {
        return mEnglishNote;
    }

    public void setEnglishNote(String englishNote) {
        mEnglishNote = englishNote;
    }

    public EnumFirmwareNewVersionStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumFirmwareNewVersionStatus status) {
        mStatus = status;
    }

    public long getExpectTime() {
        return mExpectTime;
    }

    public void setExpectTime(long expectTime) {
        mExpectTime = expectTime;
    }
}
