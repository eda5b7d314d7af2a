/*
 * Pairs a solved HeightFittingData with an array of residuals and parcels them, the fitting first
 * through its own writeToParcel and the array after it.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Height fitting solved from common points, with the residual of each point.
 */
public class VerticalAdjResult implements Parcelable {

    private HeightFittingData mHeightFittingData;
    /**
     * The constructor keeps the caller's array and getDifH returns that same reference, so edits
     * on either side are shared; a null array parcels as null.
     */
    private double[] mDifH;

    public VerticalAdjResult(HeightFittingData heightFittingData, double[] difH) {
        mHeightFittingData = heightFittingData;
        mDifH = difH;
    }

    protected VerticalAdjResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The HeightFittingData class loader lets its CREATOR be found; the array must be read
        // second, as it is written.
        mHeightFittingData = in.readParcelable(HeightFittingData.class.getClassLoader());
        mDifH = in.createDoubleArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mHeightFittingData, flags);
        dest.writeDoubleArray(mDifH);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerticalAdjResult> CREATOR = new Creator<VerticalAdjResult>() {
        @Override
        public VerticalAdjResult createFromParcel(Parcel in) {
            return new VerticalAdjResult(in);
        }

        @Override
        public VerticalAdjResult[] newArray(int size) {
            return new VerticalAdjResult[size];
        }
    };

    public HeightFittingData getHeightFittingData() {
        return mHeightFittingData;
    }

    public double[] getDifH() {
        return mDifH;
    }
}
