/*
 * Bundles one surveyed position for position listeners: GPS time, time, differential age, solution
 * status, precision and a CoorKernal, parcelled together. Five of the six parts are nested
 * Parcelables, each written and read by its own class inside this parcel, with the differential
 * age as a plain double in third place. Every part except the CoorKernal has a setter; the
 * CoorKernal is set at construction and replaced only by readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;

/**
 * A surveyed position as sent to position listeners: times, solution state, precision and the
 * coordinates.
 */
public class SurveyPointPositionInfo implements Parcelable {

    private GpsTime mGpsTime;
    private Time mTime;
    private double mDiffAge;
    private EnumSolveStatus mSolveStatus;
    private SatellitePrecision mSatellitePrecision;
    /**
     * Starts as a new CoorKernal, so getCoorKernal on a fresh instance returns an object; after
     * readFromParcel it is whatever was parcelled, or null if null was written.
     */
    private CoorKernal mCoorKernal = new CoorKernal();

    public SurveyPointPositionInfo() {
    }

    protected SurveyPointPositionInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Each readParcelable is given the class loader of the expected type so that type's
        // CREATOR can be found; the six reads follow the write order.
        mGpsTime = in.readParcelable(GpsTime.class.getClassLoader());
        mTime = in.readParcelable(Time.class.getClassLoader());
        mDiffAge = in.readDouble();
        mSolveStatus = in.readParcelable(EnumSolveStatus.class.getClassLoader());
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        mCoorKernal = in.readParcelable(CoorKernal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mGpsTime, flags);
        dest.writeParcelable(mTime, flags);
        // The double sits between the second and third Parcelables and must stay at this position
        // in both methods.
        dest.writeDouble(mDiffAge);
        dest.writeParcelable(mSolveStatus, flags);
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeParcelable(mCoorKernal, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyPointPositionInfo> CREATOR = new Creator<SurveyPointPositionInfo>() {
        @Override
        public SurveyPointPositionInfo createFromParcel(Parcel in) {
            return new SurveyPointPositionInfo(in);
        }

        @Override
        public SurveyPointPositionInfo[] newArray(int size) {
            return new SurveyPointPositionInfo[size];
        }
    };

    public GpsTime getGpsTime() {
        return mGpsTime;
    }

    public void setGpsTime(GpsTime gpsTime) {
        mGpsTime = gpsTime;
    }

    public Time getTime() {
        return mTime;
    }

    public void setTime(Time time) {
        mTime = time;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void setDiffAge(double diffAge) {
        mDiffAge = diffAge;
    }

    public EnumSolveStatus getSolveStatus() {
        return mSolveStatus;
    }

    public void setSolveStatus(EnumSolveStatus solveStatus) {
        mSolveStatus = solveStatus;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    public void setSatellitePrecision(SatellitePrecision satellitePrecision) {
        mSatellitePrecision = satellitePrecision;
    }

    public CoorKernal getCoorKernal() {
        return mCoorKernal;
    }
}
