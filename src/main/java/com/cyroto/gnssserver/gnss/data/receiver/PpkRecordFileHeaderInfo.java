/*
 * The header written into a record file: the point's name and the antenna's name and height.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A holder of two strings and one double, set only through setters. An instance made with the
 * default constructor writes two nulls and 0.0.
 */
public class PpkRecordFileHeaderInfo implements Parcelable {

    private String mPointName;
    private String mAntennaName;
    private double mAntennaHeight;

    public PpkRecordFileHeaderInfo() {
    }

    protected PpkRecordFileHeaderInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The two strings are read in the order they were written, point name and then antenna name.
     * Swapping either side would exchange the names silently, since both have the same type and no
     * error would arise.
     */
    public void readFromParcel(Parcel in) {
        mPointName = in.readString();
        mAntennaName = in.readString();
        // The height is read last, matching writeDouble at the end of writeToParcel.
        mAntennaHeight = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPointName);
        dest.writeString(mAntennaName);
        dest.writeDouble(mAntennaHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkRecordFileHeaderInfo> CREATOR = new Creator<PpkRecordFileHeaderInfo>() {
        @Override
        public PpkRecordFileHeaderInfo createFromParcel(Parcel in) {
            return new PpkRecordFileHeaderInfo(in);
        }

        @Override
        public PpkRecordFileHeaderInfo[] newArray(int size) {
            return new PpkRecordFileHeaderInfo[size];
        }
    };

    public String getPointName() {
        return mPointName;
    }

    public void setPointName(String pointName) {
        mPointName = pointName;
    }

    public String getAntennaName() {
        return mAntennaName;
    }

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }
}
