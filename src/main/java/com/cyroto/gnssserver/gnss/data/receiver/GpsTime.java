/*
 * Holds a week number and a seconds value as an int/float pair and carries them across a Parcel,
 * week first.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class GpsTime implements Parcelable {
    private int mWeek;
    /**
     * Stored as a float, which has a 24-bit mantissa. Near 345600 it can only represent steps of
     * 0.03125, so 345600.01 is stored as 345600.0.
     */
    private float mSecond;
    public GpsTime() {

    }
    public GpsTime(int week, float second){
        mWeek = week;
        mSecond = second;
    }
    protected GpsTime(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the week and then the second, matching the order in writeToParcel.
     */
    public void readFromParcel(Parcel in){
        mWeek = in.readInt();
        mSecond = in.readFloat();
    }

    public static final Creator<GpsTime> CREATOR = new Creator<GpsTime>() {
        @Override
        public GpsTime createFromParcel(Parcel in) {
            return new GpsTime(in);
        }

        @Override
        public GpsTime[] newArray(int size) {
            return new GpsTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWeek);
        dest.writeFloat(mSecond);
    }

    public int getWeek() {
        return mWeek;
    }

    public void setWeek(int week) {
        mWeek = week;
    }

    public float getSecond() {
        return mSecond;
    }

    public void setSecond(float second) {
        mSecond = second;
    }
}
