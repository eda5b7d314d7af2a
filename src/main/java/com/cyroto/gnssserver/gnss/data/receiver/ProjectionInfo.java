/*
 * The map projection of a coordinate system, as an RTCM 3 message 1025, 1026 or 1027 from the
 * correction stream carries it. The projection type is the index of the SDK's table. Origin, scale
 * and false easting/northing hold the natural origin (1025), the false origin (1026) or the
 * projection centre (1027); the standard parallels are used by 1026, the azimuth, skew angle and
 * rectification flag by 1027. Every value is written and read in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A holder of twelve values with no checks: setters store exactly what they are given, and the
 * parcel methods copy every field in a fixed order.
 */
public class ProjectionInfo implements Parcelable {

    /**
     * Written first, as a plain int, ahead of the projection type.
     */
    private int mSysId;
    /**
     * A raw int, not an enum, so its value is written and read without any range check.
     */
    private int mProjectionType;
    private double mOriginLatitude;
    private double mOriginLongitude;
    private double mScale;
    private double mFalseEasting;
    private double mFalseNorthing;
    private double mFirstStdParallel;
    private double mSecondStdParallel;
    private double mAzimuth;
    private double mSkewAngle;
    private boolean mRectification;

    public ProjectionInfo() {
    }

    protected ProjectionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The reads mirror writeToParcel exactly: two ints, nine doubles, then one int. That comes to
     * 2×4 + 9×8 + 4 = 84 bytes of data. Adding a field means adding it at the same position in
     * both methods, or every later value shifts.
     */
    public void readFromParcel(Parcel in) {
        mSysId = in.readInt();
        mProjectionType = in.readInt();
        mOriginLatitude = in.readDouble();
        mOriginLongitude = in.readDouble();
        mScale = in.readDouble();
        mFalseEasting = in.readDouble();
        mFalseNorthing = in.readDouble();
        mFirstStdParallel = in.readDouble();
        mSecondStdParallel = in.readDouble();
        mAzimuth = in.readDouble();
        mSkewAngle = in.readDouble();
        // The flag travels as an int; only 1 reads back as true.
        mRectification = in.readInt() == 1;
    }

    /**
     * The fields a given projection does not use are still written, so every parcel has the same
     * layout whatever the type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSysId);
        dest.writeInt(mProjectionType);
        dest.writeDouble(mOriginLatitude);
        dest.writeDouble(mOriginLongitude);
        dest.writeDouble(mScale);
        dest.writeDouble(mFalseEasting);
        dest.writeDouble(mFalseNorthing);
        dest.writeDouble(mFirstStdParallel);
        dest.writeDouble(mSecondStdParallel);
        dest.writeDouble(mAzimuth);
        dest.writeDouble(mSkewAngle);
        dest.writeInt(mRectification ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectionInfo> CREATOR = new Creator<ProjectionInfo>() {
        @Override
        public ProjectionInfo createFromParcel(Parcel in) {
            return new ProjectionInfo(in);
        }

        @Override
        public ProjectionInfo[] newArray(int size) {
            return new ProjectionInfo[size];
        }
    };

    public int getSysId() {
        return mSysId;
    }

    public void setSysId(int sysId) {
        mSysId = sysId;
    }

    public int getProjectionType() {
        return mProjectionType;
    }

    public void setProjectionType(int projectionType) {
        mProjectionType = projectionType;
    }

    public double getOriginLatitude() {
        return mOriginLatitude;
    }

    public void setOriginLatitude(double originLatitude) {
        mOriginLatitude = originLatitude;
    }

    public double getOriginLongitude() {
        return mOriginLongitude;
    }

    public void setOriginLongitude(double originLongitude) {
        mOriginLongitude = originLongitude;
    }

    public double getScale() {
        return mScale;
    }

    public void setScale(double scale) {
        mScale = scale;
    }

    public double getFalseEasting() {
        return mFalseEasting;
    }

    public void setFalseEasting(double falseEasting) {
        mFalseEasting = falseEasting;
    }

    public double getFalseNorthing() {
        return mFalseNorthing;
    }

    public void setFalseNorthing(double falseNorthing) {
        mFalseNorthing = falseNorthing;
    }

    public double getFirstStdParallel() {
        return mFirstStdParallel;
    }

    public void setFirstStdParallel(double firstStdParallel) {
        mFirstStdParallel = firstStdParallel;
    }

    public double getSecondStdParallel() {
        return mSecondStdParallel;
    }

    public void setSecondStdParallel(double secondStdParallel) {
        mSecondStdParallel = secondStdParallel;
    }

    public double getAzimuth() {
        return mAzimuth;
    }

    public void setAzimuth(double azimuth) {
        mAzimuth = azimuth;
    }

    public double getSkewAngle() {
        return mSkewAngle;
    }

    public void setSkewAngle(double skewAngle) {
        mSkewAngle = skewAngle;
    }

    public boolean isRectification() {
        return mRectification;
    }

    public void setRectification(boolean rectification) {
        mRectification = rectification;
    }
}
