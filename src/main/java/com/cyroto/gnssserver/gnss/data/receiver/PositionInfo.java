/*
 * One position fix of the receiver: its UTC and GPS time, the position with its solve status, its
 * precision and the age of the corrections. Nested objects may be null; writeParcelable keeps a null
 * as null. Written and read in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bundles four nested Parcelables and one double. The five-argument constructor stores the
 * references it is given, without copying or checking them.
 */
public class PositionInfo implements Parcelable {

    private Time mTime;
    private GpsTime mGpsTime;
    private SatellitePosition mSatellitePosition;
    private SatellitePrecision mSatellitePrecision;
    /**
     * Stays 0.0 until it is set, and travels as a raw double after the nested objects.
     */
    private double mDiffAge;

    public PositionInfo() {
    }

    public PositionInfo(Time time, GpsTime gpsTime, SatellitePosition satellitePosition,
            SatellitePrecision satellitePrecision, double diffAge) {
        mTime = time;
        mGpsTime = gpsTime;
        mSatellitePosition = satellitePosition;
        mSatellitePrecision = satellitePrecision;
        mDiffAge = diffAge;
    }

    protected PositionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each nested object is read with its own class's loader so that readParcelable can resolve
     * the CREATOR named in the parcel. The reads follow writeToParcel exactly, because a Parcel
     * has no field tags and one mismatch shifts every later value.
     */
    public void readFromParcel(Parcel in) {
        mTime = in.readParcelable(Time.class.getClassLoader());
        mGpsTime = in.readParcelable(GpsTime.class.getClassLoader());
        mSatellitePosition = in.readParcelable(SatellitePosition.class.getClassLoader());
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        mDiffAge = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's fields. A subclass instance
        // is therefore rebuilt as that subclass, and a null field writes only a null marker.
        dest.writeParcelable(mTime, flags);
        dest.writeParcelable(mGpsTime, flags);
        dest.writeParcelable(mSatellitePosition, flags);
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mDiffAge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel in) {
            return new PositionInfo(in);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };

    public Time getTime() {
        return mTime;
    }

    public void setTime(Time time) {
        mTime = time;
    }

    public GpsTime getGpsTime() {
        return mGpsTime;
    }

    public void setGpsTime(GpsTime gpsTime) {
        mGpsTime = gpsTime;
    }

    public SatellitePosition getSatellitePosition() {
        return mSatellitePosition;
    }

    public void setSatellitePosition(SatellitePosition satellitePosition) {
        mSatellitePosition = satellitePosition;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    public void setSatellitePrecision(SatellitePrecision satellitePrecision) {
        mSatellitePrecision = satellitePrecision;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void setDiffAge(double diffAge) {
        mDiffAge = diffAge;
    }
}
