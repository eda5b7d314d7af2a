/*
 * States which non-magnetic initialisation a receiver supports: none, walking back and forth,
 * shaking, or firmware support without init ever having been used. Codes 0 to 3 equal the
 * ordinals, so valueOf (which defaults to CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT) and the
 * ordinal-based writeToParcel and CREATOR agree on every constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumNoneMagneticSupportType implements Parcelable {
    /**
     * 不支持
     */
    CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT(0),
    /**
     * 支持init功能，只能来回行走功能
     */
    CHC_NONE_MAGNETIC_SUPPORT_WALK(1),
    /**
     * 支持init功能，摇一摇功能
     */
    CHC_NONE_MAGNETIC_SUPPORT_SHAKE(2),
    /**
     * 支持固件升级，但未使用过init功能
     */
    CHC_NONE_MAGNETIC_SUPPORT_NOINIT(3);

    private int mValue;

    EnumNoneMagneticSupportType(int val) {
        this.mValue = val;
    }

    public int getValue() {
        return mValue;
    }

    public static EnumNoneMagneticSupportType valueOf(int value) {
        EnumNoneMagneticSupportType[] ss = EnumNoneMagneticSupportType.values();
        // Example: 2 returns CHC_NONE_MAGNETIC_SUPPORT_SHAKE; an unknown code such as 7 is treated
        // as no support.
        for (EnumNoneMagneticSupportType s : ss) {
            if (s.getValue() == value) {
                return s;
            }
        }
        return CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
    }

    public static final Parcelable.Creator<EnumNoneMagneticSupportType> CREATOR = new Parcelable.Creator<EnumNoneMagneticSupportType>() {
        @Override
        public EnumNoneMagneticSupportType createFromParcel(Parcel in) {
            // Reads the ordinal written by writeToParcel and indexes values() with it; ints
            // outside 0 to 3 throw ArrayIndexOutOfBoundsException.
            return EnumNoneMagneticSupportType.values()[in.readInt()];
        }

        @Override
        public EnumNoneMagneticSupportType[] newArray(int size) {
            return new EnumNoneMagneticSupportType[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
