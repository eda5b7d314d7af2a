/*
 * The three parts of a receiver registration code, sent to the receiver as they are.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel holds the three strings in the order one, two, three, and readFromParcel reads them
 * in the same order; swapping lines on one side would silently exchange parts of the code.
 */
public class RegisterCode implements Parcelable {

    /**
     * Each part is null until its setter runs, and a null part survives a parcel round trip as
     * null.
     */
    private String mCodeOne;
    private String mCodeTwo;
    private String mCodeThree;

    public RegisterCode() {
    }

    protected RegisterCode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * No joining or checking happens here, so the parts stay separate exactly as the setters
     * received them.
     */
    public void readFromParcel(Parcel in) {
        mCodeOne = in.readString();
        mCodeTwo = in.readString();
        mCodeThree = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCodeOne);
        dest.writeString(mCodeTwo);
        dest.writeString(mCodeThree);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterCode> CREATOR = new Creator<RegisterCode>() {
        @Override
        public RegisterCode createFromParcel(Parcel in) {
            return new RegisterCode(in);
        }

        @Override
        public RegisterCode[] newArray(int size) {
            return new RegisterCode[size];
        }
    };

    public String getCodeOne() {
        return mCodeOne;
    }

    public void setCodeOne(String codeOne) {
        mCodeOne = codeOne;
    }

    public String getCodeTwo() {
        return mCodeTwo;
    }

    public void setCodeTwo(String codeTwo) {
        mCodeTwo = codeTwo;
    }

    public String getCodeThree() {
        return mCodeThree;
    }

    public void setCodeThree(String codeThree) {
        mCodeThree = codeThree;
    }
}
