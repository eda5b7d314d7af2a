/*
 * A data route inside the receiver: data coming in on one port is passed out on another.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one route as a source id, a target id and an on flag; the no-argument constructor
 * gives null ids and false.
 */
public class DataRoutingInfo implements Parcelable {

    private EnumGnssIoId mSourceIoId;

    private EnumGnssIoId mTargetIoId;

    /**
     * Defaults to false, so a new route is off until setEnable(true) is called.
     */
    private boolean mEnable;

    public DataRoutingInfo() {
    }

    protected DataRoutingInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ordinals and then a byte, matching writeToParcel. Each ordinal is -1 for null, or
     * an index into EnumGnssIoId.values(), where 0 gives the first constant. Both ids share a
     * type, so swapping their order on one side reverses the route without an error.
     */
    public void readFromParcel(Parcel in) {
        int sourceIoIdOrdinal = in.readInt();
        mSourceIoId = sourceIoIdOrdinal == -1 ? null : EnumGnssIoId.values()[sourceIoIdOrdinal];
        int targetIoIdOrdinal = in.readInt();
        mTargetIoId = targetIoIdOrdinal == -1 ? null : EnumGnssIoId.values()[targetIoIdOrdinal];
        mEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores each id by ordinal, so reordering EnumGnssIoId changes how routes that are
        // already parcelled are read.
        dest.writeInt(mSourceIoId == null ? -1 : mSourceIoId.ordinal());
        dest.writeInt(mTargetIoId == null ? -1 : mTargetIoId.ordinal());
        dest.writeByte((byte) (mEnable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataRoutingInfo> CREATOR = new Creator<DataRoutingInfo>() {
        @Override
        public DataRoutingInfo createFromParcel(Parcel in) {
            return new DataRoutingInfo(in);
        }

        @Override
        public DataRoutingInfo[] newArray(int size) {
            return new DataRoutingInfo[size];
        }
    };

    public EnumGnssIoId getSourceIoId() {
        return mSourceIoId;
    }

    public void setSourceIoId(EnumGnssIoId sourceIoId) {
        mSourceIoId = sourceIoId;
    }

    public EnumGnssIoId getTargetIoId() {
        return mTargetIoId;
    }

    public void setTargetIoId(EnumGnssIoId targetIoId) {
        mTargetIoId = targetIoId;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
