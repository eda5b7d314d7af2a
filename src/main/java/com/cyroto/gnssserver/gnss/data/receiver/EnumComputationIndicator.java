/*
 * Computation method of an RTCM 1021/1022 transformation message, mirroring the SDK's
 * CHC_COMPUTATION_INDICATOR (UNKNOWN first). TransformInfo parcels it by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, so COMPUTATION_INDICATOR_UNKNOWN travels as 0 and
 * COMPUTATION_INDICATOR_MOLODENSKI_BADEKAS as 4; moving a constant changes what existing parcels
 * decode to.
 */
public enum EnumComputationIndicator implements Parcelable {
    COMPUTATION_INDICATOR_UNKNOWN,
    COMPUTATION_INDICATOR_STANDARD_SEVEM_PARAM_APPROXIMATION,
    COMPUTATION_INDICATOR_STANDARD_SEVEN_PARAM_STRICT_FORMULA,
    COMPUTATION_INDICATOR_MOLODENSKI_ABRIDGED,
    COMPUTATION_INDICATOR_MOLODENSKI_BADEKAS;

    public static final Creator<EnumComputationIndicator> CREATOR = new Creator<EnumComputationIndicator>() {
        @Override
        public EnumComputationIndicator createFromParcel(Parcel in) {
            // An int outside 0..4 throws ArrayIndexOutOfBoundsException; nothing here falls back
            // to the UNKNOWN constant.
            return EnumComputationIndicator.values()[in.readInt()];
        }

        @Override
        public EnumComputationIndicator[] newArray(int size) {
            return new EnumComputationIndicator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int per value, matched by the one readInt in CREATOR.
        dest.writeInt(ordinal());
    }
}
