/*
 * Progress of a work mode switch.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Written as its ordinal, from START at 0 to END at 4. Adding a state anywhere but the end shifts
 * the numbers that a reader with the old order decodes.
 */
public enum EnumSwitchOperatingModeStatus implements Parcelable {
    SWITCH_OPERATING_MODE_STATUS_START,
    SWITCH_OPERATING_MODE_STATUS_DOING,
    SWITCH_OPERATING_MODE_STATUS_SUCCESS,
    SWITCH_OPERATING_MODE_STATUS_FAILURE,
    SWITCH_OPERATING_MODE_STATUS_END;

    public static final Creator<EnumSwitchOperatingModeStatus> CREATOR = new Creator<EnumSwitchOperatingModeStatus>() {
        @Override
        public EnumSwitchOperatingModeStatus createFromParcel(Parcel in) {
            // values() is indexed directly with the int read, so anything outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            return EnumSwitchOperatingModeStatus.values()[in.readInt()];
        }

        @Override
        public EnumSwitchOperatingModeStatus[] newArray(int size) {
            return new EnumSwitchOperatingModeStatus[size];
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
