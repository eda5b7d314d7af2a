/*
 * Holds one camera's calibration values and moves them between processes as an Android Parcelable;
 * the field comments group them into intrinsic values (index, mX0, mY0, mGamma, focal terms) and
 * extrinsic values (nine mR entries and three mT entries), plus a data port and the K and P
 * coefficients. The sender calls writeToParcel. On the receiving side CREATOR.createFromParcel
 * goes through the protected constructor into readFromParcel, so those two methods must keep the
 * same field order. Everything else is plain get/set state with no validation or range checks.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraParam implements Parcelable {
    /**
     * 相机内部参数
     */
    private int mIndex;
    private double mX0;
    private double mY0;
    private double mGamma;
    /**
     * mFx, mFy and mF start at 1.0 rather than 0, so a default-constructed instance carries unit
     * values for these three until a setter or readFromParcel replaces them.
     */
    private double mFx = 1.0;
    private double mFy = 1.0;
    private double mF = 1.0;

    /*==============相机外部参数====================*/
    private double mR11;
    /**
     * The nine mR values default to 0 and are named row then column, as for a 3×3 matrix; both
     * parcel methods handle them in that row-major order, mR11 through mR33.
     */
    private double mR12;
    private double mR13;
    private double mR21;
    private double mR22;
    private double mR23;
    private double mR31;
    private double mR32;
    private double mR33;

    /**
     * The mT values have fixed defaults, mT1 zero and mT2 and mT3 non-zero; an instance keeps
     * these until its setters run or readFromParcel overwrites them.
     */
    private double mT1 = 0.0;
    private double mT2 = 0.04955;
    private double mT3 = 0.07214;

    /**
     * Starts at -1; nothing in this class checks or interprets the port, so callers decide what -1
     * means.
     */
    private int mDataPort = -1;

    /**
     * The K and P coefficients default to 0 and are changed through their setters or
     * readFromParcel.
     */
    private double mK1, mK2, mK3;
    private double mP1, mP2;

    public CameraParam() {
    }

    /**
     * Used only by CREATOR; it delegates to readFromParcel so the read order is defined in one
     * place.
     */
    protected CameraParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ints (index, data port) and then twenty-three doubles (six intrinsic values, nine
     * mR, three mT, three K and two P) in exactly the order writeToParcel writes them. A Parcel
     * stores no field names, so adding or moving a field on one side only shifts every later value.
     * This method is public so an existing instance can be refilled in place.
     */
    public void readFromParcel(Parcel in) {
        mIndex = in.readInt();
        mDataPort = in.readInt();
        mX0 = in.readDouble();
        mY0 = in.readDouble();
        mGamma = in.readDouble();
        mFx = in.readDouble();
        mFy = in.readDouble();
        mF = in.readDouble();
        mR11 = in.readDouble();
        mR12 = in.readDouble();
        mR13 = in.readDouble();
        mR21 = in.readDouble();
        mR22 = in.readDouble();
        mR23 = in.readDouble();
        mR31 = in.readDouble();
        mR32 = in.readDouble();
        mR33 = in.readDouble();
        mT1 = in.readDouble();
        mT2 = in.readDouble();
        mT3 = in.readDouble();
        mK1 = in.readDouble();
        mK2 = in.readDouble();
        mK3 = in.readDouble();
        mP1 = in.readDouble();
        mP2 = in.readDouble();
    }

    /**
     * Mirror of readFromParcel: the ints first, then the doubles in the same sequence; flags are
     * not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeInt(mDataPort);
        dest.writeDouble(mX0);
        dest.writeDouble(mY0);
        dest.writeDouble(mGamma);
        dest.writeDouble(mFx);
        dest.writeDouble(mFy);
        dest.writeDouble(mF);
        dest.writeDouble(mR11);
        dest.writeDouble(mR12);
        dest.writeDouble(mR13);
        dest.writeDouble(mR21);
        dest.writeDouble(mR22);
        dest.writeDouble(mR23);
        dest.writeDouble(mR31);
        dest.writeDouble(mR32);
        dest.writeDouble(mR33);
        dest.writeDouble(mT1);
        dest.writeDouble(mT2);
        dest.writeDouble(mT3);
        dest.writeDouble(mK1);
        dest.writeDouble(mK2);
        dest.writeDouble(mK3);
        dest.writeDouble(mP1);
        dest.writeDouble(mP2);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel builds a fresh instance from the
     * parcel, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<CameraParam> CREATOR = new Creator<CameraParam>() {
        @Override
        public CameraParam createFromParcel(Parcel in) {
            return new CameraParam(in);
        }

        @Override
        public CameraParam[] newArray(int size) {
            return new CameraParam[size];
        }
    };

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public double getGamma() {
        return mGamma;
    }

    public void setGamma(double gamma) {
        mGamma = gamma;
    }

    public double getX0() {
        return mX0;
    }

    public void setX0(double x0) {
        mX0 = x0;
    }

    public double getY0() {
        return mY0;
    }

    public void setY0(double y0) {
        mY0 = y0;
    }

    public double getFx() {
        return mFx;
    }

    public void setFx(double fx) {
        mFx = fx;
    }

    public double getFy() {
        return mFy;
    }

    public void setFy(double fy) {
        mFy = fy;
    }

    public double getF() {
        return mF;
    }

    public void setF(double f) {
        mF = f;
    }

    public double getR11() {
        return mR11;
    }

    public void setR11(double r11) {
        mR11 = r11;
    }

    public double getR12() {
        return mR12;
    }

    public void setR12(double r12) {
        mR12 = r12;
    }

    public double getR13() {
        return mR13;
    }

    public void setR13(double r13) {
        mR13 = r13;
    }

    public double getR21() {
        return mR21;
    }

    public void setR21(double r21) {
        mR21 = r21;
    }

    public double getR22() {
        return mR22;
    }

    public void setR22(double r22) {
        mR22 = r22;
    }

    public double getR23() {
        return mR23;
    }

    public void setR23(double r23) {
        mR23 = r23;
    }

    public double getR31() {
        return mR31;
    }

    public void setR31(double r31) {
        mR31 = r31;
    }

    public double getR32() {
        return mR32;
    }

    public void setR32(double r32) {
        mR32 = r32;
    }

    public double getR33() {
        return mR33;
    }

    public void setR33(double r33) {
        mR33 = r33;
    }

    public double getT1() {
        return mT1;
    }

    public void setT1(double t1) {
        mT1 = t1;
    }

    public double getT2() {
        return mT2;
    }

    public void setT2(double t2) {
        mT2 = t2;
    }

    public double getT3() {
        return mT3;
    }

    public void setT3(double t3) {
        mT3 = t3;
    }

    public int getDataPort() {
        return mDataPort;
    }

    public void setDataPort(int dataPort) {
        mDataPort = dataPort;
    }

    public double getK1() {
        return mK1;
    }

    public void setK1(double k1) {
        mK1 = k1;
    }

    public double getK2() {
        return mK2;
    }

    public void setK2(double k2) {
        mK2 = k2;
    }

    public double getK3() {
        return mK3;
    }

    public void setK3(double k3) {
        mK3 = k3;
    }

    public double getP1() {
        return mP1;
    }

    public void setP1(double p1) {
        mP1 = p1;
    }

    public double getP2() {
        return mP2;
    }

    public void setP2(double p2) {
        mP2 = p2;
    }
}
