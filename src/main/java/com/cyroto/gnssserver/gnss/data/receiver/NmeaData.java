/*
 * One NMEA sentence type and the frequency the receiver outputs it at. Both go as ordinals, -1
 * standing for null, type first.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs one sentence type with its output rate; NmeaSetParam carries an array of these objects.
 */
public class NmeaData implements Parcelable {

    private EnumNmeaType mChcEmNmeaType;
    private EnumDataFrequency mFrequency;

    public NmeaData() {
    }

    protected NmeaData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The reads must follow writeToParcel's order. Any value other than -1 indexes values()
     * directly, so an ordinal past the enum's size throws ArrayIndexOutOfBoundsException.
     * Reordering the constants of either enum changes what an existing parcel decodes to.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mChcEmNmeaType = ordinal == -1 ? null : EnumNmeaType.values()[ordinal];
        ordinal = in.readInt();
        mFrequency = ordinal == -1 ? null : EnumDataFrequency.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mChcEmNmeaType == null ? -1 : mChcEmNmeaType.ordinal());
        dest.writeInt(mFrequency == null ? -1 : mFrequency.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NmeaData> CREATOR = new Creator<NmeaData>() {
        @Override
        public NmeaData createFromParcel(Parcel in) {
            return new NmeaData(in);
        }

        @Override
        public NmeaData[] newArray(int size) {
            return new NmeaData[size];
        }
    };

    public EnumNmeaType getChcEmNmeaType() {
        return mChcEmNmeaType;
    }

    public void setChcEmNmeaType(EnumNmeaType chcEmNmeaType) {
        mChcEmNmeaType = chcEmNmeaType;
    }

    /**
     * The getter is named getEnumDataFrequency and the setter setFrequency; both work on the same
     * field, mFrequency.
     */
    public EnumDataFrequency getEnumDataFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
