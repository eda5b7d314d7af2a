/*
 * A request to calibrate the receiver's tilt (electronic bubble) sensor, and for how many days the
 * calibration holds.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a calibration type with a day count; the no-argument constructor gives a null type and 0
 * days.
 */
public class EbubbleCalibration implements Parcelable {

    private EnumGsensorCalibrateType mType;

    /**
     * Stored as a plain int with no range check in this class.
     */
    private int mEffectDays;

    public EbubbleCalibration() {
    }

    protected EbubbleCalibration(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the type ordinal and then the day count. -1 restores a null type, any other number
     * indexes EnumGsensorCalibrateType.values(), and a number out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int typeOrdinal = in.readInt();
        mType = typeOrdinal == -1 ? null : EnumGsensorCalibrateType.values()[typeOrdinal];
        mEffectDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null type so that it stays distinct from ordinal 0; the day count
        // follows as a raw int.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeInt(mEffectDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EbubbleCalibration> CREATOR = new Creator<EbubbleCalibration>() {
        @Override
        public EbubbleCalibration createFromParcel(Parcel in) {
            return new EbubbleCalibration(in);
        }

        @Override
        public EbubbleCalibration[] newArray(int size) {
            return new EbubbleCalibration[size];
        }
    };

    public EnumGsensorCalibrateType getType() {
        return mType;
    }

    public void setType(EnumGsensorCalibrateType type) {
        mType = type;
    }

    public int getEffectDays() {
        return mEffectDays;
    }

    public void setEffectDays(int effectDays) {
        mEffectDays = effectDays;
    }
}
