/*
 * Solution state of a position, in the order of the SDK's CHC_SOLVE_STATUS. getValue gives the code
 * stored in GnssInfo.posType, and valueOf(int) turns it back; an unknown code gives SOLVE_STATUS_NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumSolveStatus implements Parcelable {
    SOLVE_STATUS_NONE(0),
    SOLVE_STATUS_BASE_RIGHT(1),
    SOLVE_STATUS_BASE_WRONG(2),
    SOLVE_STATUS_SEARCH_SAT(3),
    SOLVE_STATUS_SINGLE(4),
    SOLVE_STATUS_RTD(5),
    SOLVE_STATUS_FLOAT(6),
    SOLVE_STATUS_WAAS(7),
    SOLVE_STATUS_WIDE(8),
    SOLVE_STATUS_COS(9),
    SOLVE_STATUS_DIFF(10),
    SOLVE_STATUS_FIX(11),
    SOLVE_STATUS_STAR_TIMEOUT(12),
    SOLVE_STATUS_STAR_OUTAREA(13),
    SOLVE_STATUS_STAR_SERVER_ERR(14),
    SOLVE_STATUS_STAR_SINGLE_2D(15),
    SOLVE_STATUS_REQUEST_STAR(16);

    /**
     * The code each constant passes in. As declared, it equals the constant's ordinal, 0 through
     * 16.
     */
    private final int mValue;

    EnumSolveStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Overloads the name-based Enum.valueOf with a linear scan of all 17 constants; for example,
     * 11 returns SOLVE_STATUS_FIX. Code 0 also returns SOLVE_STATUS_NONE, so a caller cannot tell
     * a real 0 from an unrecognised code.
     */
    public static EnumSolveStatus valueOf(int value) {
        for (EnumSolveStatus type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return SOLVE_STATUS_NONE;
    }

    public static final Creator<EnumSolveStatus> CREATOR = new Creator<EnumSolveStatus>() {
        @Override
        public EnumSolveStatus createFromParcel(Parcel in) {
            // The Parcel carries the ordinal, not mValue, so this matches getValue only while
            // every code equals its position. Unlike valueOf(int), an out-of-range int throws
            // ArrayIndexOutOfBoundsException instead of falling back to SOLVE_STATUS_NONE.
            return EnumSolveStatus.values()[in.readInt()];
        }

        @Override
        public EnumSolveStatus[] newArray(int size) {
            return new EnumSolveStatus[size];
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
