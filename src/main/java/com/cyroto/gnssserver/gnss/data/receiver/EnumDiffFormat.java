/*
 * Enumerates differential correction formats, each tagged with a fixed int code from 1 to 13 that
 * getValue exposes and valueOf maps back to a constant. Parceling sends that code rather than the
 * ordinal: writeToParcel writes val and CREATOR rebuilds the constant through valueOf. As a
 * result, an unknown code received from another process comes back as GNSS_DIFF_TYPE_AUTO instead
 * of throwing.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>差分格式常量</p>
 * <p>Each format has an int number</p>
 */
public enum EnumDiffFormat implements Parcelable {
    /**
     * Carrier Moving Record
     */
    GNSS_DIFF_TYPE_CMR(1),

    /**
     * Carrier Moving Record Plus
     */
    GNSS_DIFF_TYPE_CMR_PLUS(2),

    /**
     * Short Carrier Moving Record
     */
    GNSS_DIFF_TYPE_SCMR(3),

    /**
     * Radio Technical Commission for Maritime Service
     */
    GNSS_DIFF_TYPE_RTCM(4),

    /**
     * Radio Technical Commission for Maritime Service V3
     */
    GNSS_DIFF_TYPE_RTCMV3(5),

    /**
     * Radio Technical Commission for Maritime Service V3.2
     */
    GNSS_DIFF_TYPE_RTCMV32(6),

    /**
     * Radio Technical Commission for Aeronautics
     */
    GNSS_DIFF_TYPE_RTCA(7),

    /**
     * Radio Technical Commission for Maritime Service V2
     */
    GNSS_DIFF_TYPE_RTCMV2(8),

    /**
     * Real-time differential
     */
    GNSS_DIFF_TYPE_RTD(9),

    /**
     * Automatic Identify
     */
    GNSS_DIFF_TYPE_AUTO(10),

    /**
     * NOVATEL
     */
    GNSS_DIFF_TYPE_NOVATELX(11),

    /**
     * Radio Technical Commission for Maritime Service V2.1
     */
    GNSS_DIFF_TYPE_RTCMV21(12),

    /**
     * Radio Technical Commission for Maritime Service V3.X
     */
    GNSS_DIFF_TYPE_RTCMV3X(13);

    /**
     * Value
     */
    int val;

    /**
     * Each constant's code is set once here, and valueOf returns the first constant whose code
     * matches, so two constants must never share a code.
     */
    EnumDiffFormat(int val) {
        this.val = val;
    }

    EnumDiffFormat(Parcel in) {
        val = in.readInt();
    }

    public int getValue() {
        return val;
    }

    /**
     * Return corresponding EnumDiffFormat with respect to value,
     * If no object find, default to return GNSS_DIFF_TYPE_AUTO
     *
     * @param value Value
     * @return EnumDiffFormat
     */
    public static EnumDiffFormat valueOf(int value) {
        // Scans all 13 constants in declaration order; for example 5 returns
        // GNSS_DIFF_TYPE_RTCMV3, while 0 or 14 match nothing and fall through to the default.
        EnumDiffFormat[] ss = EnumDiffFormat.values();
        for (EnumDiffFormat s : ss) {
            if (s.getValue() == value) {
                return s;
            }
        }
        return GNSS_DIFF_TYPE_AUTO;
    }

    /**
     * Creator for implementing Parcelable
     */
    public static final Creator<EnumDiffFormat> CREATOR = new Creator<EnumDiffFormat>() {
        @Override
        public EnumDiffFormat createFromParcel(Parcel in) {
            // Reads back the code written by writeToParcel, so both sides must use getValue codes
            // and not ordinals.
            return EnumDiffFormat.valueOf(in.readInt());
        }

        @Override
        public EnumDiffFormat[] newArray(int size) {
            return new EnumDiffFormat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(val);
    }
}
