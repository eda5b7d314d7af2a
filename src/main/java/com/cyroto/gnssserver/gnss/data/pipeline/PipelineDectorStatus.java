/*
 * Connection state of the pipeline detector as its listeners get it.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

public class PipelineDectorStatus implements Parcelable {

    /**
     * Starts as DISCONNECT, ordinal 0, until a setter or readFromParcel changes it.
     */
    private PipelineDetectorConnectStatus mConnectStatus = PipelineDetectorConnectStatus.DISCONNECT;

    public PipelineDectorStatus() {
    }

    protected PipelineDectorStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A single int: -1 gives null, and any other value indexes
     * PipelineDetectorConnectStatus.values(). CONNECT_SUCCESED therefore travels as 2 and
     * CONNECT_FAILE as 4, and both ends must share that order, since an out-of-range number throws
     * ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int connectStatus = in.readInt();
        mConnectStatus = connectStatus == -1 ? null : PipelineDetectorConnectStatus.values()[connectStatus];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PipelineDectorStatus> CREATOR = new Creator<PipelineDectorStatus>() {
        @Override
        public PipelineDectorStatus createFromParcel(Parcel in) {
            return new PipelineDectorStatus(in);
        }

        @Override
        public PipelineDectorStatus[] newArray(int size) {
            return new PipelineDectorStatus[size];
        }
    };

    public PipelineDetectorConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Null is accepted and travels as -1.
     */
    public void setConnectStatus(PipelineDetectorConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
