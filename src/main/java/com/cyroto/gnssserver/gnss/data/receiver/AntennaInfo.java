/*
 * Describes a base-station antenna and copies it through an Android Parcel: its type name, its
 * radius and two heights. The Parcel constructor used by CREATOR delegates to readFromParcel. That
 * method reads one string and three doubles in the same order writeToParcel writes them, so a new
 * field must go at the same position in both methods.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基准站 天线信息
 */
public class AntennaInfo implements Parcelable {

    /**
     * 天线类型
     */
    private String mAntennaName;

    /**
     * 天线半径
     */
    private double mAntennaRadius;

    /**
     * 天线底部到基准标志
     */
    private double mHighFromBottom;

    /**
     * 天线相位中心高
     */
    private double mHightFromPhaseCenter;

    public AntennaInfo() {
    }

    protected AntennaInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The name may be null; Parcel writes a null string and restores it as null.
        mAntennaName = in.readString();
        mAntennaRadius = in.readDouble();
        // The two heights are read in write order, bottom height first and then phase-center
        // height. Since both are doubles, swapping the lines would silently exchange their values.
        mHighFromBottom = in.readDouble();
        mHightFromPhaseCenter = in.readDouble();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAntennaName);
        dest.writeDouble(mAntennaRadius);
        dest.writeDouble(mHighFromBottom);
        dest.writeDouble(mHightFromPhaseCenter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AntennaInfo> CREATOR = new Creator<AntennaInfo>() {
        @Override
        public AntennaInfo createFromParcel(Parcel in) {
            return new AntennaInfo(in);
        }

        @Override
        public AntennaInfo[] newArray(int size) {
            return new AntennaInfo[size];
        }
    };

    public String getAntennaName() {
        return mAntennaName;
    }

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    public double getAntennaRadius() {
        return mAntennaRadius;
    }

    public void setAntennaRadius(double antennaRadius) {
        mAntennaRadius = antennaRadius;
    }

    public double getHighFromBottom() {
        return mHighFromBottom;
    }

    public void setHighFromBottom(double highFromBottom) {
        mHighFromBottom = highFromBottom;
    }

    public double getHightFromPhaseCenter() {
        return mHightFromPhaseCenter;
    }

    public void setHightFromPhaseCenter(double hightFromPhaseCenter) {
        mHightFromPhaseCenter = hightFromPhaseCenter;
    }
}
