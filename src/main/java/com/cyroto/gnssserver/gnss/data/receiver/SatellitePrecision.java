/*
 * Precision of a fix (metres): horizontal, vertical, latitude, longitude and 3D. Written and read
 * in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All five values are doubles written back to back with nothing marking which is which, so only
 * the matching order in readFromParcel and writeToParcel keeps them apart.
 */
public class SatellitePrecision implements Parcelable {

    /**
     * Horizontal precision; 0.0 on a fresh instance, with no check that it is non-negative.
     */
    private double mHpre;
    private double mVpre;
    private double mLatpre;
    private double mLonpre;
    /**
     * 3D precision stored as given; it is not computed here from the horizontal and vertical
     * values.
     */
    private double mPre3D;

    public SatellitePrecision() {
    }

    /**
     * Arguments follow the parcel order, e.g. (0.02, 0.03, 0.015, 0.013, 0.036) sets horizontal to
     * 0.02 and 3D to 0.036; all five are doubles, so a misplaced argument still compiles.
     */
    public SatellitePrecision(double hpre, double vpre, double latpre, double lonpre, double pre3D) {
        mHpre = hpre;
        mVpre = vpre;
        mLatpre = latpre;
        mLonpre = lonpre;
        mPre3D = pre3D;
    }

    protected SatellitePrecision(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Reading a parcel written in a different order would not throw; each value would simply
        // land in the wrong field.
        mHpre = in.readDouble();
        mVpre = in.readDouble();
        mLatpre = in.readDouble();
        mLonpre = in.readDouble();
        mPre3D = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mHpre);
        dest.writeDouble(mVpre);
        dest.writeDouble(mLatpre);
        dest.writeDouble(mLonpre);
        dest.writeDouble(mPre3D);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<SatellitePrecision> CREATOR = new Creator<SatellitePrecision>() {
        @Override
        public SatellitePrecision createFromParcel(Parcel in) {
            return new SatellitePrecision(in);
        }

        @Override
        public SatellitePrecision[] newArray(int size) {
            return new SatellitePrecision[size];
        }
    };

    public double getHpre() {
        return mHpre;
    }

    public void setHpre(double hpre) {
        mHpre = hpre;
    }

    public double getVpre() {
        return mVpre;
    }

    public void setVpre(double vpre) {
        mVpre = vpre;
    }

    public double getLatpre() {
        return mLatpre;
    }

    public void setLatpre(double latpre) {
        mLatpre = latpre;
    }

    public double getLonpre() {
        return mLonpre;
    }

    public void setLonpre(double lonpre) {
        mLonpre = lonpre;
    }

    public double getPre3D() {
        return mPre3D;
    }

    public void setPre3D(double pre3D) {
        mPre3D = pre3D;
    }
}
