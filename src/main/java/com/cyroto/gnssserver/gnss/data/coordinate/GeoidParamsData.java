/*
 * Carries geoid model settings between processes as a Parcelable: a use flag, a format code, model
 * and file names, latitude and longitude bounds with grid resolutions, row and column counts,
 * several integer codes and a height offset. It is a mutable holder whose no-argument constructor
 * leaves numbers at zero, strings null and the flag false, with a getter and setter for each
 * field. readFromParcel and writeToParcel must handle all seventeen fields in the same order,
 * since a Parcel records no field names.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geoid model settings.
 */
public class GeoidParamsData implements Parcelable {

    /**
     * False on a new instance, so no geoid is in use until setGeoidUsed(true) is called or a
     * parcel carries true.
     */
    private boolean mGeoidUsed;
    private int mGeoidFormat;
    private String mGeoidModelName;
    private String mFileFullName;
    /**
     * Bounds and resolutions are stored as given; nothing here checks that a minimum lies below
     * its maximum or that a resolution is non-zero.
     */
    private double mMinLat;
    private double mMaxLat;
    private double mMinLon;
    private double mMaxLon;
    private double mLatResolution;
    private double mLonResolution;
    /**
     * Row and column counts are separate fields, so setting the bounds or the resolution does not
     * change them, and the reverse.
     */
    private int mTotalRows;
    private int mTotalCols;
    private int mHeightIndicator;
    /**
     * This class gives mType, mInterpMethod and mPlusFlag no meaning; they are integer codes
     * passed through unchanged.
     */
    private int mType;
    private int mInterpMethod;
    private int mPlusFlag;
    private double mOffsetHgt;

    public GeoidParamsData() {
    }

    protected GeoidParamsData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The flag travels as one byte; any non-zero byte reads back as true, while writeToParcel
        // only ever writes 1 or 0.
        mGeoidUsed = in.readByte() != 0;
        mGeoidFormat = in.readInt();
        // Both strings may be null; a Parcel writes a null string and reads it back as null.
        mGeoidModelName = in.readString();
        mFileFullName = in.readString();
        mMinLat = in.readDouble();
        mMaxLat = in.readDouble();
        mMinLon = in.readDouble();
        mMaxLon = in.readDouble();
        mLatResolution = in.readDouble();
        mLonResolution = in.readDouble();
        // Rows are read before columns, as they are written; swapping them in only one method
        // would transpose the grid size without any error.
        mTotalRows = in.readInt();
        mTotalCols = in.readInt();
        mHeightIndicator = in.readInt();
        mType = in.readInt();
        mInterpMethod = in.readInt();
        mPlusFlag = in.readInt();
        mOffsetHgt = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mGeoidUsed ? 1 : 0));
        dest.writeInt(mGeoidFormat);
        dest.writeString(mGeoidModelName);
        dest.writeString(mFileFullName);
        dest.writeDouble(mMinLat);
        dest.writeDouble(mMaxLat);
        dest.writeDouble(mMinLon);
        dest.writeDouble(mMaxLon);
        dest.writeDouble(mLatResolution);
        dest.writeDouble(mLonResolution);
        dest.writeInt(mTotalRows);
        dest.writeInt(mTotalCols);
        dest.writeInt(mHeightIndicator);
        dest.writeInt(mType);
        dest.writeInt(mInterpMethod);
        dest.writeInt(mPlusFlag);
        // The height offset is last on both sides; a new field has to go in at the same position
        // in both methods.
        dest.writeDouble(mOffsetHgt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel uses the
     * protected constructor, which hands the parcel to readFromParcel.
     */
    public static final Creator<GeoidParamsData> CREATOR = new Creator<GeoidParamsData>() {
        @Override
        public GeoidParamsData createFromParcel(Parcel in) {
            return new GeoidParamsData(in);
        }

        @Override
        public GeoidParamsData[] newArray(int size) {
            return new GeoidParamsData[size];
        }
    };

    public boolean isGeoidUsed() {
        return mGeoidUsed;
    }

    public void setGeoidUsed(boolean geoidUsed) {
        mGeoidUsed = geoidUsed;
    }

    public int getGeoidFormat() {
        return mGeoidFormat;
    }

    public void setGeoidFormat(int geoidFormat) {
        mGeoidFormat = geoidFormat;
    }

    public String getGeoidModelName() {
        return mGeoidModelName;
    }

    public void setGeoidModelName(String geoidModelName) {
        mGeoidModelName = geoidModelName;
    }

    public String getFileFullName() {
        return mFileFullName;
    }

    public void setFileFullName(String fileFullName) {
        mFileFullName = fileFullName;
    }

    public double getMinLat() {
        return mMinLat;
    }

    public void setMinLat(double minLat) {
        mMinLat = minLat;
    }

    public double getMaxLat() {
        return mMaxLat;
    }

    public void setMaxLat(double maxLat) {
        mMaxLat = maxLat;
    }

    public double getMinLon() {
        return mMinLon;
    }

    public void setMinLon(double minLon) {
        mMinLon = minLon;
    }

    public double getMaxLon() {
        return mMaxLon;
    }

    public void setMaxLon(double maxLon) {
        mMaxLon = maxLon;
    }

    public double getLatResolution() {
        return mLatResolution;
    }

    public void setLatResolution(double latResolution) {
        mLatResolution = latResolution;
    }

    public double getLonResolution() {
        return mLonResolution;
    }

    public void setLonResolution(double lonResolution) {
        mLonResolution = lonResolution;
    }

    public int getTotalRows() {
        return mTotalRows;
    }

    public void setTotalRows(int totalRows) {
        mTotalRows = totalRows;
    }

    public int getTotalCols() {
        return mTotalCols;
    }

    public void setTotalCols(int totalCols) {
        mTotalCols = totalCols;
    }

    public int getHeightIndicator() {
        return mHeightIndicator;
    }

    public void setHeightIndicator(int heightIndicator) {
        mHeightIndicator = heightIndicator;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getInterpMethod() {
        return mInterpMethod;
    }

    public void setInterpMethod(int interpMethod) {
        mInterpMethod = interpMethod;
    }

    public int getPlusFlag() {
        return mPlusFlag;
    }

    public void setPlusFlag(int plusFlag) {
        mPlusFlag = plusFlag;
    }

    public double getOffsetHgt() {
        return mOffsetHgt;
    }

    public void setOffsetHgt(double offsetHgt) {
        mOffsetHgt = offsetHgt;
    }
}
