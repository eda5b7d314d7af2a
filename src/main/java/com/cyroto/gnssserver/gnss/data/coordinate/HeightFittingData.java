/*
 * Holds the parameters of one height fitting model and parcels them. All fourteen values come in
 * through the constructor and are then only read through getters; the public readFromParcel is the
 * one way to overwrite them afterwards. The algorithm code decides which values describe the
 * model, but every field is carried whatever its value.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Height fitting: 0 none, 1 fixed (deltH), 2 inclined plane (deltH, slopes in ppm about orgX/orgY),
 * 3 curved surface (coefficients A to F about x0/y0). Origins are latitude/longitude in radians.
 */
public class HeightFittingData implements Parcelable {

    /**
     * With code 0 no fitting is described, yet the coefficients, origins, shift and slopes are
     * still parcelled.
     */
    private int mFittingAlgorithm;
    private double mCoeffA;
    private double mCoeffB;
    private double mCoeffC;
    private double mCoeffD;
    private double mCoeffE;
    private double mCoeffF;
    /**
     * Origin of the inclined plane; mX0 and mY0 below are a separate origin for the curved
     * surface, so the two pairs are independent.
     */
    private double mOrgX;
    private double mOrgY;
    private double mDeltH;
    /**
     * In ppm, so a stored 2.0 stands for a slope of 2 × 10^-6.
     */
    private double mSlopeX;
    private double mSlopeY;
    private double mX0;
    private double mY0;

    /**
     * Argument order matches the field order and the parcel order, so the constructor,
     * readFromParcel and writeToParcel can be checked against each other line by line; there are
     * no setters.
     */
    public HeightFittingData(int fittingAlgorithm, double coeffA, double coeffB, double coeffC, double coeffD, double coeffE, double coeffF, double orgX, double orgY, double deltH, double slopeX, double slopeY, double x0, double y0) {
        mFittingAlgorithm = fittingAlgorithm;
        mCoeffA = coeffA;
        mCoeffB = coeffB;
        mCoeffC = coeffC;
        mCoeffD = coeffD;
        mCoeffE = coeffE;
        mCoeffF = coeffF;
        mOrgX = orgX;
        mOrgY = orgY;
        mDeltH = deltH;
        mSlopeX = slopeX;
        mSlopeY = slopeY;
        mX0 = x0;
        mY0 = y0;
    }

    protected HeightFittingData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads one int then thirteen doubles in constructor order; if writeToParcel differed, every
     * later coefficient would land in the wrong field.
     */
    public void readFromParcel(Parcel in) {
        mFittingAlgorithm = in.readInt();
        mCoeffA = in.readDouble();
        mCoeffB = in.readDouble();
        mCoeffC = in.readDouble();
        mCoeffD = in.readDouble();
        mCoeffE = in.readDouble();
        mCoeffF = in.readDouble();
        mOrgX = in.readDouble();
        mOrgY = in.readDouble();
        mDeltH = in.readDouble();
        mSlopeX = in.readDouble();
        mSlopeY = in.readDouble();
        mX0 = in.readDouble();
        mY0 = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFittingAlgorithm);
        dest.writeDouble(mCoeffA);
        dest.writeDouble(mCoeffB);
        dest.writeDouble(mCoeffC);
        dest.writeDouble(mCoeffD);
        dest.writeDouble(mCoeffE);
        dest.writeDouble(mCoeffF);
        dest.writeDouble(mOrgX);
        dest.writeDouble(mOrgY);
        dest.writeDouble(mDeltH);
        dest.writeDouble(mSlopeX);
        dest.writeDouble(mSlopeY);
        dest.writeDouble(mX0);
        dest.writeDouble(mY0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel builds through the protected constructor, which fills every field from
     * readFromParcel.
     */
    public static final Creator<HeightFittingData> CREATOR = new Creator<HeightFittingData>() {
        @Override
        public HeightFittingData createFromParcel(Parcel in) {
            return new HeightFittingData(in);
        }

        @Override
        public HeightFittingData[] newArray(int size) {
            return new HeightFittingData[size];
        }
    };

    public int getFittingAlgorithm() {
        return mFittingAlgorithm;
    }

    public double getCoeffA() {
        return mCoeffA;
    }

    public double getCoeffB() {
        return mCoeffB;
    }

    public double getCoeffC() {
        return mCoeffC;
    }

    public double getCoeffD() {
        return mCoeffD;
    }

    public double getCoeffE() {
        return mCoeffE;
    }

    public double getCoeffF() {
        return mCoeffF;
    }

    public double getOrgX() {
        return mOrgX;
    }

    public double getOrgY() {
        return mOrgY;
    }

    public double getDeltH() {
        return mDeltH;
    }

    public double getSlopeX() {
        return mSlopeX;
    }

    public double getSlopeY() {
        return mSlopeY;
    }

    public double getX0() {
        return mX0;
    }

    public double getY0() {
        return mY0;
    }
}
