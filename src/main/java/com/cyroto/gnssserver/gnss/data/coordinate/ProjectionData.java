/*
 * Holds the parameters of one map projection and parcels them field for field. It is a mutable
 * holder with a getter and setter per field; the no-argument constructor leaves every field at
 * zero, which by the class comment means northern hemisphere and Transverse Mercator, with a scale
 * of 0 until one is set. Fields a projection way does not need, such as the standard parallels or
 * the azimuth, are still stored and parcelled.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Projection parameters. Hemisphere 0 is north, anything else south. Projection ways: 0 Transverse
 * Mercator, 1 UTM, 2 Lambert conformal conic, 3 Mercator, 4 oblique Mercator, 5 oblique stereographic.
 * Angles in degrees, lengths in metres.
 */
public class ProjectionData implements Parcelable {

    /**
     * Only 0 means north, so 1, -1 or any other value means south; test for north with == 0 rather
     * than for south with == 1.
     */
    private int mHemisphere;
    /**
     * The setter accepts any int, so a code outside 0 to 5 is stored and parcelled unchanged.
     */
    private int mProjectWay;
    private double mCentralMeridian;
    private double mOriginalLat;
    /**
     * A separate value from the latitude of origin; nothing here derives one from the other.
     */
    private double mAverageLat;
    /**
     * A plain ratio, for example 0.9996 on the central meridian in UTM.
     */
    private double mScale;
    private double mFalseEast;
    private double mFalseNorth;
    private double mProjHeight;
    /**
     * In degrees like the other angles; a Lambert conformal conic (way 2) uses the two standard
     * parallels and an oblique Mercator (way 4) uses the azimuth.
     */
    private double mStdParallelFirst;
    private double mStdParallelSecond;
    private double mAzimuth;

    public ProjectionData() {
    }

    protected ProjectionData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ints then ten doubles; the order has to match writeToParcel exactly, since a swap
     * would, for example, put the false northing into mFalseEast.
     */
    public void readFromParcel(Parcel in) {
        mHemisphere = in.readInt();
        mProjectWay = in.readInt();
        mCentralMeridian = in.readDouble();
        mOriginalLat = in.readDouble();
        mAverageLat = in.readDouble();
        mScale = in.readDouble();
        mFalseEast = in.readDouble();
        mFalseNorth = in.readDouble();
        mProjHeight = in.readDouble();
        mStdParallelFirst = in.readDouble();
        mStdParallelSecond = in.readDouble();
        mAzimuth = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mHemisphere);
        dest.writeInt(mProjectWay);
        dest.writeDouble(mCentralMeridian);
        dest.writeDouble(mOriginalLat);
        dest.writeDouble(mAverageLat);
        dest.writeDouble(mScale);
        dest.writeDouble(mFalseEast);
        dest.writeDouble(mFalseNorth);
        dest.writeDouble(mProjHeight);
        dest.writeDouble(mStdParallelFirst);
        dest.writeDouble(mStdParallelSecond);
        dest.writeDouble(mAzimuth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectionData> CREATOR = new Creator<ProjectionData>() {
        @Override
        public ProjectionData createFromParcel(Parcel in) {
            return new ProjectionData(in);
        }

        @Override
        public ProjectionData[] newArray(int size) {
            return new ProjectionData[size];
        }
    };

    public int getHemisphere() {
        return mHemisphere;
    }

    public void setHemisphere(int hemisphere) {
        mHemisphere = hemisphere;
    }

    public int getProjectWay() {
        return mProjectWay;
    }

    public void setProjectWay(int projectWay) {
        mProjectWay = projectWay;
    }

    public double getCentralMeridian() {
        return mCentralMeridian;
    }

    public void setCentralMeridian(double centralMeridian) {
        mCentralMeridian = centralMeridian;
    }

    public double getOriginalLat() {
        return mOriginalLat;
    }

    public void setOriginalLat(double originalLat) {
        mOriginalLat = originalLat;
    }

    public double getAverageLat() {
        return mAverageLat;
    }

    public void setAverageLat(double averageLat) {
        mAverageLat = averageLat;
    }

    public double getScale() {
        return mScale;
    }

    public void setScale(double scale) {
        mScale = scale;
    }

    public double getFalseEast() {
        return mFalseEast;
    }

    public void setFalseEast(double falseEast) {
        mFalseEast = falseEast;
    }

    public double getFalseNorth() {
        return mFalseNorth;
    }

    public void setFalseNorth(double falseNorth) {
        mFalseNorth = falseNorth;
    }

    public double getProjHeight() {
        return mProjHeight;
    }

    public void setProjHeight(double projHeight) {
        mProjHeight = projHeight;
    }

    public double getStdParallelFirst() {
        return mStdParallelFirst;
    }

    public void setStdParallelFirst(double stdParallelFirst) {
        mStdParallelFirst = stdParallelFirst;
    }

    public double getStdParallelSecond() {
        return mStdParallelSecond;
    }

    public void setStdParallelSecond(double stdParallelSecond) {
        mStdParallelSecond = stdParallelSecond;
    }

    public double getAzimuth() {
        return mAzimuth;
    }

    public void setAzimuth(double azimuth) {
        mAzimuth = azimuth;
    }
}
