/*
 * Holds one corner survey reading, a Position and a tilt angle, and parcels them, the Position
 * through its own writeToParcel and the angle after it. Both are set in the constructor and then
 * only read, except that the public readFromParcel overwrites them.
 */
package com.cyroto.gnssserver.gnss.data.cornersurvey;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.Position;

/**
 * One corner survey reading: the antenna position (latitude and longitude in radians, ellipsoidal
 * height) and the tilt of the pole from the vertical in degrees.
 */
public class CornerPoint implements Parcelable {

    private Position mPosition;
    /**
     * In degrees, unlike the radians of the position's latitude and longitude, so a pole leaning
     * five degrees is stored as 5.0.
     */
    private double mAngle;

    public CornerPoint(Position position, double angle) {
        mPosition = position;
        mAngle = angle;
    }

    protected CornerPoint(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mPosition = in.readParcelable(Position.class.getClassLoader());
        mAngle = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        dest.writeDouble(mAngle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CornerPoint> CREATOR = new Creator<CornerPoint>() {
        @Override
        public CornerPoint createFromParcel(Parcel in) {
            return new CornerPoint(in);
        }

        @Override
        public CornerPoint[] newArray(int size) {
            return new CornerPoint[size];
        }
    };

    public Position getPosition() {
        return mPosition;
    }

    public double getAngle() {
        return mAngle;
    }
}
