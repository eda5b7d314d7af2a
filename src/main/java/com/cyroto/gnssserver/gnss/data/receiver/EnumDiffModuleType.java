/*
 * Kinds of differential module.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled by ordinal, from DIFF_MODULE_TYPE_NONE as 0 to DIFF_MODULE_TYPE_PPP as 3, so the
 * declared order is the wire format.
 */
public enum EnumDiffModuleType implements Parcelable {
    DIFF_MODULE_TYPE_NONE,
    DIFF_MODULE_TYPE_RTK,
    DIFF_MODULE_TYPE_SPP,
    DIFF_MODULE_TYPE_PPP;

    public static final Creator<EnumDiffModuleType> CREATOR = new Creator<EnumDiffModuleType>() {
        @Override
        public EnumDiffModuleType createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException instead of mapping to
            // NONE.
            return EnumDiffModuleType.values()[in.readInt()];
        }

        @Override
        public EnumDiffModuleType[] newArray(int size) {
            return new EnumDiffModuleType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, never the name.
        dest.writeInt(ordinal());
    }
}
