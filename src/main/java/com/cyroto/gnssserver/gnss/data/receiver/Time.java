/*
 * A UTC date and time of the receiver: year, month (1-12), day, hour, minute and second. Written
 * and read in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Six int fields with no range checks: the setters and the full constructor store whatever they
 * are given.
 */
public class Time implements Parcelable {

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;

    /**
     * Leaves every field at 0, so month and day read 0 until set, outside the 1-12 month range the
     * header gives.
     */
    public Time() {
    }

    /**
     * Stores the values as given; a month of 13 or an hour of 25 is kept as is.
     */
    public Time(int year, int month, int day, int hour, int minute, int second) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    protected Time(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the six ints in the same order writeToParcel writes them (year, month, day, hour,
     * minute, second); any change on one side must be made on the other.
     */
    public void readFromParcel(Parcel in) {
        mYear = in.readInt();
        mMonth = in.readInt();
        mDay = in.readInt();
        mHour = in.readInt();
        mMinute = in.readInt();
        mSecond = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value takes one int slot, so a parcelled Time always takes six ints.
        dest.writeInt(mYear);
        dest.writeInt(mMonth);
        dest.writeInt(mDay);
        dest.writeInt(mHour);
        dest.writeInt(mMinute);
        dest.writeInt(mSecond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Time from a parcel that writeToParcel filled.
     */
    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public int getHour() {
        return mHour;
    }

    public void setHour(int hour) {
        mHour = hour;
    }

    public int getMinute() {
        return mMinute;
    }

    public void setMinute(int minute) {
        mMinute = minute;
    }

    public int getSecond() {
        return mSecond;
    }

    public void setSecond(int second) {
        mSecond = second;
    }
}
