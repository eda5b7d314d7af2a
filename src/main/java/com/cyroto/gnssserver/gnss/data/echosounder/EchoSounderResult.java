/*
 * One echo sounder reading: depth, low-frequency depth, battery and quality (-1 when the
 * device gives none). Fields are read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

public class EchoSounderResult implements Parcelable {

    /**
     * The four readings start at zero, so an unset result parcels as 0.0, 0.0, 0.0 and 0.
     */
    private double mDepth;

    private double mLowDepth;

    private double mBattery;

    private int mQa;

    public EchoSounderResult() {
    }

    protected EchoSounderResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads three doubles and then one int, in exactly writeToParcel's order. The parcel holds no
     * names, so reordering only one of the two methods shifts every value, for example putting the
     * battery into the low-frequency depth.
     */
    public void readFromParcel(Parcel in) {
        mDepth = in.readDouble();
        mLowDepth = in.readDouble();
        mBattery = in.readDouble();
        mQa = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDepth);
        dest.writeDouble(mLowDepth);
        dest.writeDouble(mBattery);
        dest.writeInt(mQa);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this creator by name. Each call builds a new result through readFromParcel.
     */
    public static final Creator<EchoSounderResult> CREATOR = new Creator<EchoSounderResult>() {
        @Override
        public EchoSounderResult createFromParcel(Parcel in) {
            return new EchoSounderResult(in);
        }

        @Override
        public EchoSounderResult[] newArray(int size) {
            return new EchoSounderResult[size];
        }
    };

    public double getDepth() {
        return mDepth;
    }

    public void setDepth(double depth) {
        mDepth = depth;
    }

    public double getLowDepth() {
        return mLowDepth;
    }

    public void setLowDepth(double lowDepth) {
        mLowDepth = lowDepth;
    }

    public double getBattery() {
        return mBattery;
    }

    public void setBattery(double battery) {
        mBattery = battery;
    }

    public int getQa() {
        return mQa;
    }

    /**
     * No range check: any int, -1 included, is stored as given.
     */
    public void setQa(int qa) {
        mQa = qa;
    }
}
