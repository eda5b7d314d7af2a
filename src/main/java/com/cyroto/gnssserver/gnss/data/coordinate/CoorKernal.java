package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.Position;

/**
 * The coordinates of a surveyed position: the receiver's raw BLH and the WGS84 BLH of the pole
 * tip (latitude and longitude in radians). The setters copy the values, so the given Position
 * stays the caller's.
 */
public class CoorKernal implements Parcelable {

    private Position mRawBlh = new Position();
    private Position mWgsBlh = new Position();

    public CoorKernal() {
    }

    protected CoorKernal(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mRawBlh = in.readParcelable(Position.class.getClassLoader());
        mWgsBlh = in.readParcelable(Position.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mRawBlh, flags);
        dest.writeParcelable(mWgsBlh, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoorKernal> CREATOR = new Creator<CoorKernal>() {
        @Override
        public CoorKernal createFromParcel(Parcel in) {
            return new CoorKernal(in);
        }

        @Override
        public CoorKernal[] newArray(int size) {
            return new CoorKernal[size];
        }
    };

    public Position getRawBlh() {
        return mRawBlh;
    }

    public void setRawBlhByValue(Position position) {
        mRawBlh = new Position(position.getX(), position.getY(), position.getZ());
    }

    public Position getWgsBlh() {
        return mWgsBlh;
    }

    public void setWgsBlhByValue(Position position) {
        mWgsBlh = new Position(position.getX(), position.getY(), position.getZ());
    }
}
