/*
 * Settings of the handheld RTK engine (rtklib): fix accuracy mode, broadcast and GTI flags,
 * horizontal and vertical standard deviation limits, as GNSSVarSettings holds them. Fields are
 * read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain holder with no range checks: any byte or float given to a setter is stored and parcelled
 * as is.
 */
public class PdaRtkSettings implements Parcelable {

    /**
     * The mode and both flags are signed bytes. A code above 127 passed in through a cast, such as
     * (byte) 200, comes back from the getter as -56.
     */
    private byte mFixAccMode;

    private byte mBroadFlag;

    private byte mGtiFlag;

    /**
     * Both limits are kept as floats, so a value such as 0.1 is stored as about 0.100000001.
     */
    private float mHorizontalStd;

    private float mVerticalStd;

    public PdaRtkSettings() {
    }

    protected PdaRtkSettings(Parcel in) {
        // Uses readFromParcel so that the constructor and an in-place refill share one field
        // order.
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place. All five fields are
     * overwritten.
     */
    public void readFromParcel(Parcel in) {
        mFixAccMode = in.readByte();
        mBroadFlag = in.readByte();
        mGtiFlag = in.readByte();
        mHorizontalStd = in.readFloat();
        mVerticalStd = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three bytes and then the two floats, in the same order that readFromParcel
        // reads them. A field added to only one of the two methods shifts every later read.
        dest.writeByte(mFixAccMode);
        dest.writeByte(mBroadFlag);
        dest.writeByte(mGtiFlag);
        dest.writeFloat(mHorizontalStd);
        dest.writeFloat(mVerticalStd);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<PdaRtkSettings> CREATOR = new Creator<PdaRtkSettings>() {
        @Override
        public PdaRtkSettings createFromParcel(Parcel in) {
            return new PdaRtkSettings(in);
        }

        @Override
        public PdaRtkSettings[] newArray(int size) {
            return new PdaRtkSettings[size];
        }
    };

    public byte getFixAccMode() {
        return mFixAccMode;
    }

    public void setFixAccMode(byte fixAccMode) {
        mFixAccMode = fixAccMode;
    }

    public byte getBroadFlag() {
        return mBroadFlag;
    }

    public void setBroadFlag(byte broadFlag) {
        mBroadFlag = broadFlag;
    }

    public byte getGtiFlag() {
        return mGtiFlag;
    }

    public void setGtiFlag(byte gtiFlag) {
        mGtiFlag = gtiFlag;
    }

    public float getHorizontalStd() {
        return mHorizontalStd;
    }

    public void setHorizontalStd(float horizontalStd) {
        mHorizontalStd = horizontalStd;
    }

    public float getVerticalStd() {
        return mVerticalStd;
    }

    public void setVerticalStd(float verticalStd) {
        mVerticalStd = verticalStd;
    }
}
