/*
 * Carries either a solved corner point with its geometry factor or an error, and parcels it. The
 * two-argument constructor builds a success; the no-argument constructor followed by
 * setEnumCornerError, which returns this so the calls chain, builds a failure whose factor stays 0
 * and whose position stays null.
 */
package com.cyroto.gnssserver.gnss.data.cornersurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.Position;

/**
 * The corner point (latitude and longitude in radians, ellipsoidal height) with the geometry
 * factor of the readings, or the error that stopped the survey.
 */
public class CornerSurveyResult implements Parcelable {

    private double mGeometryFactor;
    private Position mPosition;
    private EnumCornerError mEnumCornerError;

    public CornerSurveyResult() {
    }

    public CornerSurveyResult(double geometryFactor, Position position) {
        mGeometryFactor = geometryFactor;
        mPosition = position;
    }

    protected CornerSurveyResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mGeometryFactor = in.readDouble();
        // A null Position is written by writeParcelable and read back as null, which is what a
        // failure result carries.
        mPosition = in.readParcelable(Position.class.getClassLoader());
        // The error travels as its name; null means none.
        String error = in.readString();
        // valueOf throws IllegalArgumentException for a name that matches no constant, so both
        // sides must share the same constant names.
        mEnumCornerError = error == null ? null : EnumCornerError.valueOf(error);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mGeometryFactor);
        dest.writeParcelable(mPosition, flags);
        // Writing the name rather than the ordinal keeps the error right even if the constants are
        // reordered.
        dest.writeString(mEnumCornerError == null ? null : mEnumCornerError.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CornerSurveyResult> CREATOR = new Creator<CornerSurveyResult>() {
        @Override
        public CornerSurveyResult createFromParcel(Parcel in) {
            return new CornerSurveyResult(in);
        }

        @Override
        public CornerSurveyResult[] newArray(int size) {
            return new CornerSurveyResult[size];
        }
    };

    public double getGeometryFactor() {
        return mGeometryFactor;
    }

    public Position getPosition() {
        return mPosition;
    }

    public EnumCornerError getEnumCornerError() {
        return mEnumCornerError;
    }

    public CornerSurveyResult setEnumCornerError(EnumCornerError enumCornerError) {
        mEnumCornerError = enumCornerError;
        return this;
    }
}
