/*
 * The point a PPK (stop and go) record belongs to: its name and the name's length as the SDK takes
 * it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The length is a separate field that is set and carried on its own; nothing in this class keeps
 * it equal to mPointName.length().
 */
public class PpkPointInfo implements Parcelable {

    private String mPointName;
    private int mPointNameLength;

    public PpkPointInfo() {
    }

    protected PpkPointInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The string is read before the int, as writeToParcel writes them. A null name comes back as
     * null while the length keeps whatever value was written.
     */
    public void readFromParcel(Parcel in) {
        mPointName = in.readString();
        mPointNameLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPointName);
        dest.writeInt(mPointNameLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkPointInfo> CREATOR = new Creator<PpkPointInfo>() {
        @Override
        public PpkPointInfo createFromParcel(Parcel in) {
            return new PpkPointInfo(in);
        }

        @Override
        public PpkPointInfo[] newArray(int size) {
            return new PpkPointInfo[size];
        }
    };

    public String getPointName() {
        return mPointName;
    }

    public void setPointName(String pointName) {
        mPointName = pointName;
    }

    public int getPointNameLength() {
        return mPointNameLength;
    }

    public void setPointNameLength(int pointNameLength) {
        mPointNameLength = pointNameLength;
    }
}
