/*
 * Tilt and orientation sensor calibration requests.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Starts and cancels alternate: even ordinals (TILT_START 0, ORIENTATION_START 2) start a
 * calibration and odd ones cancel it. The ordinal is the parcelled value.
 */
public enum EnumGsensorCalibrateType implements Parcelable {
    GSENSOR_CALIBRATE_TYPE_TILT_START,
    GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL;

    public static final Creator<EnumGsensorCalibrateType> CREATOR = new Creator<EnumGsensorCalibrateType>() {
        @Override
        public EnumGsensorCalibrateType createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumGsensorCalibrateType.values()[in.readInt()];
        }

        @Override
        public EnumGsensorCalibrateType[] newArray(int size) {
            return new EnumGsensorCalibrateType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal as one int.
        dest.writeInt(ordinal());
    }
}
