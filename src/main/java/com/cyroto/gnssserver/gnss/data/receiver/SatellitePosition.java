/*
 * A position and the solve status it was reached with. The status goes as its ordinal, -1 standing
 * for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel holds a nested Position parcelable followed by the status ordinal as an int, and
 * readFromParcel reads them back in that order.
 */
public class SatellitePosition implements Parcelable {

    /**
     * Null until set; writeParcelable writes a null marker for it, and readParcelable reads that
     * back as null.
     */
    private Position mPosition;
    private EnumSolveStatus mEnumSolveStatus;

    public SatellitePosition() {
    }

    /**
     * Stores both references as given without copying the Position, so later changes to that
     * object show here.
     */
    public SatellitePosition(Position position, EnumSolveStatus enumSolveStatus) {
        mPosition = position;
        mEnumSolveStatus = enumSolveStatus;
    }

    protected SatellitePosition(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Uses Position's class loader so the nested object's CREATOR can be found wherever the
        // parcel is read.
        mPosition = in.readParcelable(Position.class.getClassLoader());
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumSolveStatus.values(); a value past the end throws
        // ArrayIndexOutOfBoundsException, and reordering the enum shifts which status earlier
        // parcels decode to.
        mEnumSolveStatus = ordinal == -1 ? null : EnumSolveStatus.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        dest.writeInt(mEnumSolveStatus == null ? -1 : mEnumSolveStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SatellitePosition> CREATOR = new Creator<SatellitePosition>() {
        @Override
        public SatellitePosition createFromParcel(Parcel in) {
            return new SatellitePosition(in);
        }

        @Override
        public SatellitePosition[] newArray(int size) {
            return new SatellitePosition[size];
        }
    };

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        mPosition = position;
    }

    public EnumSolveStatus getEnumSolveStatus() {
        return mEnumSolveStatus;
    }

    public void setEnumSolveStatus(EnumSolveStatus enumSolveStatus) {
        mEnumSolveStatus = enumSolveStatus;
    }
}
