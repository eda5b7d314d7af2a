/*
 * The antenna of a PPK record: its name, its height and where that height was measured to. The
 * measure goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A holder of three values; the name and measure default to null and the height to 0.0.
 */
public class PpkAntenaInfo implements Parcelable {

    private String mAntennaName;
    private double mAntennaHeight;
    private EnumSurveyTo mSurveyTo;

    public PpkAntenaInfo() {
    }

    protected PpkAntenaInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order is string, double, int, mirroring writeToParcel. The two methods must change
     * together, or the height's bytes would be read as part of another field.
     */
    public void readFromParcel(Parcel in) {
        // readString returns null when writeString was given null, so a missing antenna name
        // survives the round trip as null.
        mAntennaName = in.readString();
        mAntennaHeight = in.readDouble();
        int ordinal = in.readInt();
        // A non-negative ordinal indexes EnumSurveyTo.values() directly, so an out-of-range value
        // throws, and reordering the enum changes the decoded measure.
        mSurveyTo = ordinal == -1 ? null : EnumSurveyTo.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAntennaName);
        dest.writeDouble(mAntennaHeight);
        dest.writeInt(mSurveyTo == null ? -1 : mSurveyTo.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PpkAntenaInfo> CREATOR = new Creator<PpkAntenaInfo>() {
        @Override
        public PpkAntenaInfo createFromParcel(Parcel in) {
            return new PpkAntenaInfo(in);
        }

        @Override
        public PpkAntenaInfo[] newArray(int size) {
            return new PpkAntenaInfo[size];
        }
    };

    public String getAntennaName() {
        return mAntennaName;
    }

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public EnumSurveyTo getSurveyTo() {
        return mSurveyTo;
    }

    public void setSurveyTo(EnumSurveyTo surveyTo) {
        mSurveyTo = surveyTo;
    }
}
