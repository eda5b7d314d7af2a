/*
 * Wraps one EnumSensitivity (radio sensitivity) so it can travel in an Intent extra or a Parcel.
 * The value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single int makes up the whole parcel, so the two parcel methods must stay one read for one
 * write.
 */
public class Sensitivity implements Parcelable {

    /**
     * Null after the no-argument constructor until a value is set.
     */
    private EnumSensitivity mEnumSensitivity;

    public Sensitivity() {
    }

    /**
     * Passing null gives the same state as the no-argument constructor.
     */
    public Sensitivity(EnumSensitivity enumSensitivity) {
        mEnumSensitivity = enumSensitivity;
    }

    protected Sensitivity(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumSensitivity.values(); past the last constant it throws
        // ArrayIndexOutOfBoundsException, and reordering the enum changes what earlier parcels
        // decode to.
        mEnumSensitivity = ordinal == -1 ? null : EnumSensitivity.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumSensitivity == null ? -1 : mEnumSensitivity.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sensitivity> CREATOR = new Creator<Sensitivity>() {
        @Override
        public Sensitivity createFromParcel(Parcel in) {
            return new Sensitivity(in);
        }

        @Override
        public Sensitivity[] newArray(int size) {
            return new Sensitivity[size];
        }
    };

    /**
     * May return null, either after the no-argument constructor or from a parcel written while the
     * value was unset.
     */
    public EnumSensitivity getEnumSensitivity() {
        return mEnumSensitivity;
    }

    public void setEnumSensitivity(EnumSensitivity enumSensitivity) {
        mEnumSensitivity = enumSensitivity;
    }
}
