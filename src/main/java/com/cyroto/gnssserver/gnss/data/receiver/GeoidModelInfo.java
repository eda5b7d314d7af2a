/*
 * The geoid (residual grid) model of a coordinate system, as an RTCM 3 message 1023 or 1024 from the
 * correction stream carries it: the grid's origin and extent, the mean offsets, the residuals of the
 * grid points and how to interpolate them. The interpolation methods and grid qualities are the
 * indexes of the SDK's tables. Every value is written and read in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds plain values with no checks. Nothing here ties the residual arrays to the grid extent or
 * to each other's lengths, so a consumer that indexes them together must check.
 */
public class GeoidModelInfo implements Parcelable {

    private int mSysId;
    private double mOriginLatitude;
    private double mOriginLongitude;
    private double mNsExtension;
    private double mEwExtension;
    private double mMeanLatOffset;
    private double mMeanLonOffset;
    private double mMeanHeightOffset;
    /**
     * Any of the three residual arrays may be null. writeDoubleArray marks a null array and
     * createDoubleArray turns that mark back into null, so a null survives the round trip.
     */
    private double[] mLatResiduals;
    private double[] mLonResiduals;
    private double[] mHeightResiduals;
    private int mHorInterpolationMethod;
    private int mVerInterpolationMethod;
    private int mHorGridQuality;
    private int mVerGridQuality;
    private int mMjd;

    /**
     * Leaves every number at 0 and every residual array null until setters or readFromParcel fill
     * them.
     */
    public GeoidModelInfo() {
    }

    /**
     * Used by CREATOR. It delegates to readFromParcel, so both ways of decoding read the same way.
     */
    protected GeoidModelInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads sixteen values in the order writeToParcel writes them: one int, seven doubles, three
     * double arrays, then five ints. A new field must go at the same place in both methods, or
     * every later value is read from the wrong offset.
     */
    public void readFromParcel(Parcel in) {
        mSysId = in.readInt();
        mOriginLatitude = in.readDouble();
        mOriginLongitude = in.readDouble();
        mNsExtension = in.readDouble();
        mEwExtension = in.readDouble();
        mMeanLatOffset = in.readDouble();
        mMeanLonOffset = in.readDouble();
        mMeanHeightOffset = in.readDouble();
        // createDoubleArray allocates a fresh array on each read, so a decoded object never shares
        // storage with the sender's arrays.
        mLatResiduals = in.createDoubleArray();
        mLonResiduals = in.createDoubleArray();
        mHeightResiduals = in.createDoubleArray();
        mHorInterpolationMethod = in.readInt();
        mVerInterpolationMethod = in.readInt();
        mHorGridQuality = in.readInt();
        mVerGridQuality = in.readInt();
        mMjd = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSysId);
        dest.writeDouble(mOriginLatitude);
        dest.writeDouble(mOriginLongitude);
        dest.writeDouble(mNsExtension);
        dest.writeDouble(mEwExtension);
        dest.writeDouble(mMeanLatOffset);
        dest.writeDouble(mMeanLonOffset);
        dest.writeDouble(mMeanHeightOffset);
        // writeDoubleArray writes each array's length before its elements. Arrays of different
        // sizes, for example 4, 4 and 0 residuals, are therefore each read back with their own
        // length.
        dest.writeDoubleArray(mLatResiduals);
        dest.writeDoubleArray(mLonResiduals);
        dest.writeDoubleArray(mHeightResiduals);
        dest.writeInt(mHorInterpolationMethod);
        dest.writeInt(mVerInterpolationMethod);
        dest.writeInt(mHorGridQuality);
        dest.writeInt(mVerGridQuality);
        dest.writeInt(mMjd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel builds a new object for each read; newArray only allocates empty slots for
     * Parcel's array helpers.
     */
    public static final Creator<GeoidModelInfo> CREATOR = new Creator<GeoidModelInfo>() {
        @Override
        public GeoidModelInfo createFromParcel(Parcel in) {
            return new GeoidModelInfo(in);
        }

        @Override
        public GeoidModelInfo[] newArray(int size) {
            return new GeoidModelInfo[size];
        }
    };

    public int getSysId() {
        return mSysId;
    }

    public void setSysId(int sysId) {
        mSysId = sysId;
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

    public double getNsExtension() {
        return mNsExtension;
    }

    public void setNsExtension(double nsExtension) {
        mNsExtension = nsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public void setEwExtension(double ewExtension) {
        mEwExtension = ewExtension;
    }

    public double getMeanLatOffset() {
        return mMeanLatOffset;
    }

    public void setMeanLatOffset(double meanLatOffset) {
        mMeanLatOffset = meanLatOffset;
    }

    public double getMeanLonOffset() {
        return mMeanLonOffset;
    }

    public void setMeanLonOffset(double meanLonOffset) {
        mMeanLonOffset = meanLonOffset;
    }

    public double getMeanHeightOffset() {
        return mMeanHeightOffset;
    }

    public void setMeanHeightOffset(double meanHeightOffset) {
        mMeanHeightOffset = meanHeightOffset;
    }

    /**
     * Returns the stored array itself, not a copy. Changing its elements changes this object and
     * what a later writeToParcel sends; the other residual getters behave the same way.
     */
    public double[] getLatResiduals() {
        return mLatResiduals;
    }

    /**
     * Keeps the caller's array by reference. Null is accepted and is parcelled as null.
     */
    public void setLatResiduals(double[] latResiduals) {
        mLatResiduals = latResiduals;
    }

    public double[] getLonResiduals() {
        return mLonResiduals;
    }

    public void setLonResiduals(double[] lonResiduals) {
        mLonResiduals = lonResiduals;
    }

    public double[] getHeightResiduals() {
        return mHeightResiduals;
    }

    public void setHeightResiduals(double[] heightResiduals) {
        mHeightResiduals = heightResiduals;
    }

    public int getHorInterpolationMethod() {
        return mHorInterpolationMethod;
    }

    public void setHorInterpolationMethod(int horInterpolationMethod) {
        mHorInterpolationMethod = horInterpolationMethod;
    }

    public int getVerInterpolationMethod() {
        return mVerInterpolationMethod;
    }

    public void setVerInterpolationMethod(int verInterpolationMethod) {
        mVerInterpolationMethod = verInterpolationMethod;
    }

    public int getHorGridQuality() {
        return mHorGridQuality;
    }

    public void setHorGridQuality(int horGridQuality) {
        mHorGridQuality = horGridQuality;
    }

    public int getVerGridQuality() {
        return mVerGridQuality;
    }

    public void setVerGridQuality(int verGridQuality) {
        mVerGridQuality = verGridQuality;
    }

    public int getMjd() {
        return mMjd;
    }

    public void setMjd(int mjd) {
        mMjd = mjd;
    }
}
