/*
 * Where a base antenna height is measured to. VERTICAL has no SDK counterpart.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses a Parcel as its ordinal: TILT is 0, PHASE_CENTER 1 and VERTICAL 2. The declaration order
 * is part of the format both ends share.
 */
public enum EnumSurveyTo implements Parcelable {
    CHC_MEASURE_HEIGHT_TILT,
    CHC_MEASURE_HEIGHT_PHASE_CENTER,
    CHC_MEASURE_HEIGHT_VERTICAL;

    public static final Creator<EnumSurveyTo> CREATOR = new Creator<EnumSurveyTo>() {
        @Override
        public EnumSurveyTo createFromParcel(Parcel in) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException; no constant is used as
            // a fallback.
            return EnumSurveyTo.values()[in.readInt()];
        }

        @Override
        public EnumSurveyTo[] newArray(int size) {
            return new EnumSurveyTo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
