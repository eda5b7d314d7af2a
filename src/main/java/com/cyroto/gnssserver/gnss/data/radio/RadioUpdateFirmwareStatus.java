/*
 * State of a radio firmware update (-3 transfer error, -2 timeout, -1 failed, 0 stopped,
 * 1 connecting, 2 connected, 3 done) and its progress in percent.
 */
package com.cyroto.gnssserver.gnss.data.radio;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioUpdateFirmwareStatus implements Parcelable {

    /**
     * Both ints start at 0, which is the stopped code with no progress.
     */
    private int mStatus;

    private int mProgress;

    public RadioUpdateFirmwareStatus() {
    }

    protected RadioUpdateFirmwareStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Status is read first and progress second, matching writeToParcel. Swapping one side only
     * would report the progress as a state code.
     */
    public void readFromParcel(Parcel in) {
        mStatus = in.readInt();
        mProgress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeInt(mProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this creator by name. Each call builds a new status through readFromParcel.
     */
    public static final Creator<RadioUpdateFirmwareStatus> CREATOR = new Creator<RadioUpdateFirmwareStatus>() {
        @Override
        public RadioUpdateFirmwareStatus createFromParcel(Parcel in) {
            return new RadioUpdateFirmwareStatus(in);
        }

        @Override
        public RadioUpdateFirmwareStatus[] newArray(int size) {
            return new RadioUpdateFirmwareStatus[size];
        }
    };

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * No clamping: values outside 0 to 100 are stored and parcelled as given.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }
}
