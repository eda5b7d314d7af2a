/*
 * Output and sampling rates of receiver data, in the order of the SDK's CHC_DATA_FREQUENCY. 25S has
 * no SDK counterpart; the PDA-RTK settings switch on it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumDataFrequency implements Parcelable {
    DATA_FREQUENCY_OFF,
    DATA_FREQUENCY_ONCE,
    DATA_FREQUENCY_AUTO,
    DATA_FREQUENCY_50HZ,
    DATA_FREQUENCY_20HZ,
    DATA_FREQUENCY_10HZ,
    DATA_FREQUENCY_5HZ,
    DATA_FREQUENCY_2HZ,
    DATA_FREQUENCY_1HZ,
    DATA_FREQUENCY_2S,
    DATA_FREQUENCY_5S,
    DATA_FREQUENCY_10S,
    DATA_FREQUENCY_15S,
    DATA_FREQUENCY_20S,
    DATA_FREQUENCY_25S,
    DATA_FREQUENCY_30S,
    DATA_FREQUENCY_1M,
    DATA_FREQUENCY_5M,
    DATA_FREQUENCY_10M;

    public static final Creator<EnumDataFrequency> CREATOR = new Creator<EnumDataFrequency>() {
        @Override
        public EnumDataFrequency createFromParcel(Parcel in) {
            return EnumDataFrequency.values()[in.readInt()];
        }

        @Override
        public EnumDataFrequency[] newArray(int size) {
            return new EnumDataFrequency[size];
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
