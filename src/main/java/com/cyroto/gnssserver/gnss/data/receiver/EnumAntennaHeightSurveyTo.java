/*
 * Two antenna-height modes, each with an int code, plus a lookup from that code and Parcelable
 * support. In a parcel a constant travels as its ordinal and is rebuilt by indexing values().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumAntennaHeightSurveyTo implements Parcelable {

    VERTICAL_HEIGHT(0),
    SLANT_HEIGHT(1),
    ;

    private int mValue;

    EnumAntennaHeightSurveyTo(int val) {
        mValue = val;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans the constants for a matching code. An unmatched code, such as 5, falls back to
     * VERTICAL_HEIGHT instead of throwing.
     */
    public static EnumAntennaHeightSurveyTo valueOf(int value) {
        EnumAntennaHeightSurveyTo[] types = EnumAntennaHeightSurveyTo.values();
        for (EnumAntennaHeightSurveyTo type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return VERTICAL_HEIGHT;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    public static final Creator<EnumAntennaHeightSurveyTo> CREATOR =
        new Creator<EnumAntennaHeightSurveyTo>() {
            @Override
            public EnumAntennaHeightSurveyTo createFromParcel(Parcel in) {
                // Indexes by the ordinal that writeToParcel wrote. A value outside 0..1 throws
                // ArrayIndexOutOfBoundsException.
                return EnumAntennaHeightSurveyTo.values()[in.readInt()];
            }

            @Override
            public EnumAntennaHeightSurveyTo[] newArray(int size) {
                return new EnumAntennaHeightSurveyTo[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not getValue(), so reordering the constants changes what is sent.
        dest.writeInt(this.ordinal());
    }
}
