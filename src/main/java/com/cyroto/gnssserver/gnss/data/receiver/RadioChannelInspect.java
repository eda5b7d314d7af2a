/*
 * The result of inspecting one radio channel: its id, frequency (MHz), signal level (dB) and
 * status. The status goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is int id, double frequency, double level, then the status ordinal as an int;
 * readFromParcel reads exactly that sequence, so a field added to one method must go at the same
 * position in the other.
 */
public class RadioChannelInspect implements Parcelable {

    /**
     * 0 on a fresh instance until setChannelID is called.
     */
    private int mChannelID;
    private double mChannelFrq;
    /**
     * Signal level from the inspection, stored without a range check, so negative values pass
     * through unchanged.
     */
    private double mDb;
    private EnumRadioChannelInspectStatus mInspectStatus;

    public RadioChannelInspect() {
    }

    protected RadioChannelInspect(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mChannelID = in.readInt();
        mChannelFrq = in.readDouble();
        mDb = in.readDouble();
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumRadioChannelInspectStatus.values(); a value past the
        // end throws ArrayIndexOutOfBoundsException, and a parcel written against a differently
        // ordered enum yields the wrong status.
        mInspectStatus = ordinal == -1 ? null : EnumRadioChannelInspectStatus.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mChannelID);
        dest.writeDouble(mChannelFrq);
        dest.writeDouble(mDb);
        dest.writeInt(mInspectStatus == null ? -1 : mInspectStatus.ordinal());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * RadioChannelInspectArray's createTypedArray uses this to rebuild each element through the
     * protected constructor.
     */
    public static final Creator<RadioChannelInspect> CREATOR = new Creator<RadioChannelInspect>() {
        @Override
        public RadioChannelInspect createFromParcel(Parcel in) {
            return new RadioChannelInspect(in);
        }

        @Override
        public RadioChannelInspect[] newArray(int size) {
            return new RadioChannelInspect[size];
        }
    };

    public int getChannelID() {
        return mChannelID;
    }

    public void setChannelID(int channelID) {
        mChannelID = channelID;
    }

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public void setChannelFrq(double channelFrq) {
        mChannelFrq = channelFrq;
    }

    public double getDb() {
        return mDb;
    }

    public void setDb(double db) {
        mDb = db;
    }

    /**
     * May return null when no status was set or when -1 was read.
     */
    public EnumRadioChannelInspectStatus getInspectStatus() {
        return mInspectStatus;
    }

    public void setInspectStatus(EnumRadioChannelInspectStatus inspectStatus) {
        mInspectStatus = inspectStatus;
    }
}
