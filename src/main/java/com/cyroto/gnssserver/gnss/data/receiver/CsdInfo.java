/*
 * Parameters of a CSD (GSM data call) link of the receiver's modem: the number it dials.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single nullable dial string; the no-argument constructor leaves it null.
 */
public class CsdInfo implements Parcelable {

    /**
     * Kept as a String rather than a number, so leading zeros and a leading plus sign are kept as
     * given.
     */
    private String mPhoneNumber;

    public CsdInfo() {
    }

    protected CsdInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the one string that writeToParcel writes; a null number comes back as null.
     */
    public void readFromParcel(Parcel in) {
        mPhoneNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPhoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CsdInfo> CREATOR = new Creator<CsdInfo>() {
        @Override
        public CsdInfo createFromParcel(Parcel in) {
            return new CsdInfo(in);
        }

        @Override
        public CsdInfo[] newArray(int size) {
            return new CsdInfo[size];
        }
    };

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
