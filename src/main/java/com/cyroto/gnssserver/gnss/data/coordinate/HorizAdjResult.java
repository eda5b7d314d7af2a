/*
 * Pairs a solved PlaneConvertData with an array of residuals and parcels them together: the
 * conversion goes in through its own writeToParcel, the array follows, and readFromParcel takes
 * them back in that order.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plane conversion solved from common points, with the residuals (north, east) of each point.
 */
public class HorizAdjResult implements Parcelable {

    private PlaneConvertData mPlaneConvertData;
    /**
     * The constructor keeps the caller's array and getDifXY returns that same reference, so
     * changes on either side are shared; a null array parcels and reads back as null.
     */
    private double[] mDifXY;

    public HorizAdjResult(PlaneConvertData planeConvertData, double[] difXY) {
        mPlaneConvertData = planeConvertData;
        mDifXY = difXY;
    }

    protected HorizAdjResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mPlaneConvertData = in.readParcelable(PlaneConvertData.class.getClassLoader());
        mDifXY = in.createDoubleArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPlaneConvertData, flags);
        dest.writeDoubleArray(mDifXY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HorizAdjResult> CREATOR = new Creator<HorizAdjResult>() {
        @Override
        public HorizAdjResult createFromParcel(Parcel in) {
            return new HorizAdjResult(in);
        }

        @Override
        public HorizAdjResult[] newArray(int size) {
            return new HorizAdjResult[size];
        }
    };

    public PlaneConvertData getPlaneConvertData() {
        return mPlaneConvertData;
    }

    public double[] getDifXY() {
        return mDifXY;
    }
}
