/*
 * Stops a PPK (stop and go) record: its basic settings and the number of epochs recorded on the
 * point.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reuses PpkBasicInfo from the start of a record and adds a count of epochs.
 */
public class PpkStopInfo implements Parcelable {

    private PpkBasicInfo mBasicInfo;
    /**
     * The count is a long and defaults to 0 until setEpochs is called.
     */
    private long mEpochs;

    public PpkStopInfo() {
    }

    protected PpkStopInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The nested settings are read first, then the count, in writeToParcel's order; a null
     * mBasicInfo comes back null.
     */
    public void readFromParcel(Parcel in) {
        mBasicInfo = in.readParcelable(PpkBasicInfo.class.getClassLoader());
        mEpochs = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBasicInfo, flags);
        dest.writeLong(mEpochs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkStopInfo> CREATOR = new Creator<PpkStopInfo>() {
        @Override
        public PpkStopInfo createFromParcel(Parcel in) {
            return new PpkStopInfo(in);
        }

        @Override
        public PpkStopInfo[] newArray(int size) {
            return new PpkStopInfo[size];
        }
    };

    public PpkBasicInfo getBasicInfo() {
        return mBasicInfo;
    }

    public void setBasicInfo(PpkBasicInfo basicInfo) {
        mBasicInfo = basicInfo;
    }

    public long getEpochs() {
        return mEpochs;
    }

    public void setEpochs(long epochs) {
        mEpochs = epochs;
    }
}
