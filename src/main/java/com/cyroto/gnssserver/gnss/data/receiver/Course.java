/*
 * Course over ground (degrees) and speed (metres per second) of a position.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two doubles; the no-argument constructor leaves course and speed at 0.0.
 */
public class Course implements Parcelable {

    private double mCourse;

    private double mSpeed;

    public Course() {
    }

    protected Course(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads course before speed, as writeToParcel writes them. Both are doubles, so a change in
     * order on only one side swaps the values with no error.
     */
    public void readFromParcel(Parcel in) {
        mCourse = in.readDouble();
        mSpeed = in.readDouble();
    }

    /**
     * Stays in step with readFromParcel; add any new field at the same point on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mCourse);
        dest.writeDouble(mSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public double getCourse() {
        return mCourse;
    }

    public void setCourse(double course) {
        mCourse = course;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public void setSpeed(double speed) {
        mSpeed = speed;
    }
}
