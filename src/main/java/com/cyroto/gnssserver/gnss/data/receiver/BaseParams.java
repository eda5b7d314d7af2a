/*
 * Holds the settings used to start a base station. They cover port, baud rate, auto-start flag,
 * differential format, elevation mask angle, PDOP mask, approximate latitude/longitude/height,
 * antenna height and how that height was measured. Field initializers supply defaults (9600 baud,
 * auto-start on, RTCM 3.2, angle 10, PDOP 6.0, vertical measurement), so a fresh instance is
 * usable before any setter runs. writeToParcel and readFromParcel walk the fields in one fixed
 * sequence, encoding the boolean as an int and each enum as its ordinal with -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseParams implements Parcelable {

    private int mPort;

    private int mBaudrate = 9600;

    /**
     * 自启动: 基站默认自动启动
     */
    private boolean mIsAutoStart = true;

    /**
     * 差分格式：默认 RTCM32
     */
    private EnumDiffFormat mEnumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;

    /**
     * 截止高度角
     */
    private int mElevateAngle = 10;


    /**
     * No range check is applied in this class; the setter stores any double.
     */
    private double mPdopMask = 6.0;

    /**
     * 近似经纬高
     */
    private double mLat;
    private double mLon;
    private double mHeight;

    /**
     * 天线高
     */
    private double mMeasuerHeight;

    /**
     * Vertical height：默认到底部垂直方向
     */
    private EnumSurveyTo mEnumSurveyTo = EnumSurveyTo.CHC_MEASURE_HEIGHT_VERTICAL;

    public BaseParams() {
    }

    /**
     * Private, so instances are built from a Parcel only through CREATOR.
     */
    private BaseParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BaseParams> CREATOR = new Creator<BaseParams>() {
        @Override
        public BaseParams createFromParcel(Parcel in) {
            return new BaseParams(in);
        }

        @Override
        public BaseParams[] newArray(int size) {
            return new BaseParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPort);
        dest.writeInt(mBaudrate);
        // The boolean is sent as a full int, 1 or 0, not as a byte. readFromParcel treats only 1
        // as true, so any other int reads back as false.
        dest.writeInt(mIsAutoStart ? 1 : 0);
        if (mEnumDiffFormat == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDiffFormat.ordinal());
        }
        dest.writeInt(mElevateAngle);
        dest.writeDouble(mPdopMask);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeDouble(mHeight);
        dest.writeDouble(mMeasuerHeight);
        if (mEnumSurveyTo == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumSurveyTo.ordinal());
        }
    }

    public void readFromParcel(Parcel in) {
        mPort = in.readInt();
        mBaudrate = in.readInt();
        mIsAutoStart = in.readInt() == 1;
        // Every read must match writeToParcel field by field. Inserting a new value in one method
        // only would shift every later value, e.g. the elevation angle would land in another
        // field's slot.
        int fre = in.readInt();
        if (fre == -1) {
            mEnumDiffFormat = null;
        } else {
            // A non-negative number indexes values() directly, so the sender's ordinal must fit
            // this side's enum; an out-of-range value throws ArrayIndexOutOfBoundsException.
            mEnumDiffFormat = EnumDiffFormat.values()[fre];
        }
        mElevateAngle = in.readInt();
        mPdopMask = in.readDouble();
        mLat = in.readDouble();
        mLon = in.readDouble();
        mHeight = in.readDouble();
        mMeasuerHeight = in.readDouble();
        int scale = in.readInt();
        if (scale == -1) {
            mEnumSurveyTo = null;
        } else {
            // The survey-to enum is the last int in the stream, decoded the same way as the
            // differential format, with -1 meaning null.
            mEnumSurveyTo = EnumSurveyTo.values()[scale];
        }
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public boolean isAutoStart() {
        return mIsAutoStart;
    }

    public void setIsAutoStart(boolean isAutoStart) {
        mIsAutoStart = isAutoStart;
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return mEnumDiffFormat;
    }

    public void setEnumDiffFormat(EnumDiffFormat enumDiffFormat) {
        mEnumDiffFormat = enumDiffFormat;
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        mElevateAngle = elevateAngle;
    }

    public double getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(double pdopMask) {
        mPdopMask = pdopMask;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public double getMeasuerHeight() {
        return mMeasuerHeight;
    }

    public void setMeasuerHeight(double measuerHeight) {
        mMeasuerHeight = measuerHeight;
    }

    public EnumSurveyTo getEnumSurveyTo() {
        return mEnumSurveyTo;
    }

    public void setEnumSurveyTo(EnumSurveyTo enumSurveyTo) {
        mEnumSurveyTo = enumSurveyTo;
    }
}
