/*
 * Wraps one EnumRadioProtocol so it can travel in an Intent extra or a Parcel. The value goes as
 * its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel holds a single int and nothing else, so readFromParcel and writeToParcel must stay
 * one read for one write.
 */
public class RadioProtocol implements Parcelable {

    /**
     * Null after the no-argument constructor, and again after reading a parcel written while it
     * was null.
     */
    private EnumRadioProtocol mEnumRadioProtocol;

    public RadioProtocol() {
    }

    /**
     * Stores the given value as is; passing null gives the same state as the no-argument
     * constructor.
     */
    public RadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        mEnumRadioProtocol = enumRadioProtocol;
    }

    protected RadioProtocol(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumRadioProtocol.values(); one beyond the last constant
        // throws ArrayIndexOutOfBoundsException, and reordering the enum's constants changes which
        // protocol a written ordinal names.
        mEnumRadioProtocol = ordinal == -1 ? null : EnumRadioProtocol.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumRadioProtocol == null ? -1 : mEnumRadioProtocol.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioProtocol> CREATOR = new Creator<RadioProtocol>() {
        @Override
        public RadioProtocol createFromParcel(Parcel in) {
            return new RadioProtocol(in);
        }

        @Override
        public RadioProtocol[] newArray(int size) {
            return new RadioProtocol[size];
        }
    };

    /**
     * May return null, since both constructors and the parcel path can leave the field unset.
     */
    public EnumRadioProtocol getEnumRadioProtocol() {
        return mEnumRadioProtocol;
    }

    public void setEnumRadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        mEnumRadioProtocol = enumRadioProtocol;
    }
}
