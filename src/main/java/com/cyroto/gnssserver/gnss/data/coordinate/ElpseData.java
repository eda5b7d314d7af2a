/*
 * Holds one ellipsoid's index, name, semi-major axis and flattening value, and carries them
 * between processes as a Parcelable. It is a mutable holder: the no-argument constructor leaves
 * the numbers at zero and the name null, setters fill the fields, and readFromParcel restores them
 * in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ellipsoid: semi-major axis in metres and flattening (values above 1 are read as the inverse
 * flattening).
 */
public class ElpseData implements Parcelable {

    private int mEllipseIndex;
    private String mName;
    private double mSemimajor;
    /**
     * Stored exactly as set: 298.257 (an inverse flattening by the class comment) and 0.00335 (a
     * flattening) both pass through this class unconverted.
     */
    private double mOblateness;

    public ElpseData() {
    }

    protected ElpseData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order is int, string, double, double; changing it here without the same change in
     * writeToParcel shifts the values into the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        mEllipseIndex = in.readInt();
        mName = in.readString();
        mSemimajor = in.readDouble();
        mOblateness = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEllipseIndex);
        dest.writeString(mName);
        dest.writeDouble(mSemimajor);
        dest.writeDouble(mOblateness);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ElpseData> CREATOR = new Creator<ElpseData>() {
        @Override
        public ElpseData createFromParcel(Parcel in) {
            return new ElpseData(in);
        }

        @Override
        public ElpseData[] newArray(int size) {
            return new ElpseData[size];
        }
    };

    public int getEllipseIndex() {
        return mEllipseIndex;
    }

    public void setEllipseIndex(int ellipseIndex) {
        mEllipseIndex = ellipseIndex;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public double getSemimajor() {
        return mSemimajor;
    }

    public void setSemimajor(double semimajor) {
        mSemimajor = semimajor;
    }

    public double getOblateness() {
        return mOblateness;
    }

    public void setOblateness(double oblateness) {
        mOblateness = oblateness;
    }
}
