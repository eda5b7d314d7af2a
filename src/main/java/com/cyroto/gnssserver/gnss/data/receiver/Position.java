/*
 * A three-component position: latitude, longitude (radians) and height for a fix, or any other
 * x, y, z triple such as an offset. Written and read as x, y, z.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class Position implements Parcelable {

    private double mX;
    private double mY;
    private double mZ;

    public Position() {
    }

    public Position(double x, double y, double z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    protected Position(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        mZ = z;
    }

    /**
     * Takes x, y and z from the first three elements of the array.
     */
    public void setValue(double[] value) {
        mX = value[0];
        mY = value[1];
        mZ = value[2];
    }
}
