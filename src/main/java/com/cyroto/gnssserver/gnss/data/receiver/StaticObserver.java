/*
 * The observer written into the header of a static record file.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a single name, and that string is the whole of its parcelled form.
 */
public class StaticObserver implements Parcelable {

    private String mName;

    public StaticObserver() {
    }

    /**
     * Used by CREATOR; it goes through readFromParcel so that both ways of filling the object read
     * the same field.
     */
    protected StaticObserver(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites mName in place; a null written by writeToParcel comes back as null.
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

    /**
     * Rebuilds the observer from a parcel that writeToParcel filled.
     */
    public static final Creator<StaticObserver> CREATOR = new Creator<StaticObserver>() {
        @Override
        public StaticObserver createFromParcel(Parcel in) {
            return new StaticObserver(in);
        }

        @Override
        public StaticObserver[] newArray(int size) {
            return new StaticObserver[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
