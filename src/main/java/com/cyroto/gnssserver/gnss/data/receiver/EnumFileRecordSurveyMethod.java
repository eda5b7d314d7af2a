/*
 * Where the antenna height of a static record is measured to.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, from BOTTOM as 0 to VERTICAL as 4. The constants are in alphabetical
 * order, but the numbers come from their position, not their names, so sorting or inserting a new
 * one changes how parcels decode.
 */
public enum EnumFileRecordSurveyMethod implements Parcelable {
    FILE_RECORD_SURVEY_METHOD_BOTTOM,
    FILE_RECORD_SURVEY_METHOD_PHASE_CENTER,
    FILE_RECORD_SURVEY_METHOD_SLANT,
    FILE_RECORD_SURVEY_METHOD_TOP,
    FILE_RECORD_SURVEY_METHOD_VERTICAL;

    public static final Creator<EnumFileRecordSurveyMethod> CREATOR = new Creator<EnumFileRecordSurveyMethod>() {
        @Override
        public EnumFileRecordSurveyMethod createFromParcel(Parcel in) {
            // An int outside 0..4 throws ArrayIndexOutOfBoundsException.
            return EnumFileRecordSurveyMethod.values()[in.readInt()];
        }

        @Override
        public EnumFileRecordSurveyMethod[] newArray(int size) {
            return new EnumFileRecordSurveyMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ordinal.
        dest.writeInt(ordinal());
    }
}
