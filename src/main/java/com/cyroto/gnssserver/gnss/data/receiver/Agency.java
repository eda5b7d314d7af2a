/*
 * The agency written into the header of a static record file.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single nullable name. A name that was never set stays null through a parcel round trip,
 * because writeString and readString carry null.
 */
public class Agency implements Parcelable {

    private String mName;

    public Agency() {
    }

    protected Agency(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the single string that writeToParcel writes; adding a field means adding it at the
     * same place on both sides.
     */
    public void readFromParcel(Parcel in) {
        mName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Agency> CREATOR = new Creator<Agency>() {
        @Override
        public Agency createFromParcel(Parcel in) {
            return new Agency(in);
        }

        @Override
        public Agency[] newArray(int size) {
            return new Agency[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
