/*
 * Carries a control-status switch, an antenna height and an output data frequency. It parcels them
 * as a byte, a double and an int, in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NoneMagneticSetParams implements Parcelable {
    private boolean mControlStatus;
    private double mAntennaHeight;
    /**
     * Starts at DATA_FREQUENCY_5HZ on a new instance, but a parcel carrying -1 replaces it with
     * null, so getFrequency can return null after unparcelling.
     */
    private EnumDataFrequency mFrequency = EnumDataFrequency.DATA_FREQUENCY_5HZ;

    public NoneMagneticSetParams() {}

    protected NoneMagneticSetParams(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in) {
        // The boolean travels as a byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 written by writeToParcel.
        mControlStatus = in.readByte() != 0;
        mAntennaHeight = in.readDouble();
        int frequencyOrdinal = in.readInt();
        if(frequencyOrdinal == -1){
            mFrequency = null;
        }else {
            mFrequency = EnumDataFrequency.values()[frequencyOrdinal];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mControlStatus ? 1 : 0));
        dest.writeDouble(mAntennaHeight);
        // Null is encoded as -1 and any other value as its ordinal, mirroring the decode in
        // readFromParcel.
        if(mFrequency == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mFrequency.ordinal());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoneMagneticSetParams> CREATOR = new Creator<NoneMagneticSetParams>() {
        @Override
        public NoneMagneticSetParams createFromParcel(Parcel in) {
            return new NoneMagneticSetParams(in);
        }

        @Override
        public NoneMagneticSetParams[] newArray(int size) {
            return new NoneMagneticSetParams[size];
        }
    };

    public boolean isControlStatus() {
        return mControlStatus;
    }

    public void setControlStatus(boolean controlStatus) {
        mControlStatus = controlStatus;
    }

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public EnumDataFrequency getFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
