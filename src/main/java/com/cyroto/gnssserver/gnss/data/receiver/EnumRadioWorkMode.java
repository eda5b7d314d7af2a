/*
 * Whether the radio sends its own data or relays another station's.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two constants, parcelled as MASTER 0 and REPLAY 1.
 */
public enum EnumRadioWorkMode implements Parcelable {
    RADIO_WORK_MODE_MASTER,
    RADIO_WORK_MODE_REPLAY;

    public static final Creator<EnumRadioWorkMode> CREATOR = new Creator<EnumRadioWorkMode>() {
        @Override
        public EnumRadioWorkMode createFromParcel(Parcel in) {
            // An int other than 0 or 1 throws ArrayIndexOutOfBoundsException.
            return EnumRadioWorkMode.values()[in.readInt()];
        }

        @Override
        public EnumRadioWorkMode[] newArray(int size) {
            return new EnumRadioWorkMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the whole encoding.
        dest.writeInt(ordinal());
    }
}
