/*
 * The RTCM 3 messages found in one correction stream buffer, in stream order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps an array of TransmissionInfo so that the whole list travels as one Parcelable.
 */
public class TransmissionInfoArray implements Parcelable {

    /**
     * Starts as an empty array, so a new object returns no messages rather than null.
     */
    private TransmissionInfo[] mInfos = new TransmissionInfo[0];

    public TransmissionInfoArray() {
    }

    protected TransmissionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Replaces the array with one rebuilt element by element through TransmissionInfo.CREATOR; a
     * null array that was written comes back as null.
     */
    public void readFromParcel(Parcel in) {
        mInfos = in.createTypedArray(TransmissionInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the length and then each element, marking null elements so that they come back as
        // null.
        dest.writeTypedArray(mInfos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransmissionInfoArray> CREATOR = new Creator<TransmissionInfoArray>() {
        @Override
        public TransmissionInfoArray createFromParcel(Parcel in) {
            return new TransmissionInfoArray(in);
        }

        @Override
        public TransmissionInfoArray[] newArray(int size) {
            return new TransmissionInfoArray[size];
        }
    };

    public TransmissionInfo[] getInfos() {
        return mInfos;
    }

    public void setInfos(TransmissionInfo[] infos) {
        mInfos = infos;
    }
}
