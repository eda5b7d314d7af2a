/*
 * A list of data frequencies, such as the static record or NMEA rates a receiver supports. Each
 * entry travels as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its only public constructor takes the array, and it has a getter but no setter. The array
 * reference is kept as given, so outside changes to it still show through.
 */
public class DataFrequencyArray implements Parcelable {

    private EnumDataFrequency[] mDataFrequencies;

    public DataFrequencyArray(EnumDataFrequency[] dataFrequencies) {
        mDataFrequencies = dataFrequencies;
    }

    protected DataFrequencyArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the length first: -1 restores a null array, while 0 gives an empty one, so the two
     * cases stay distinct. Otherwise it reads one int per slot; for a parcel holding 2, 0 and -1
     * it builds a two-slot array of the first constant and null.
     */
    public void readFromParcel(Parcel in) {
        int dataFrequenciesLength = in.readInt();
        if (dataFrequenciesLength == -1) {
            mDataFrequencies = null;
        } else {
            mDataFrequencies = new EnumDataFrequency[dataFrequenciesLength];
            for (int i = 0; i < dataFrequenciesLength; i++) {
                int ordinal = in.readInt();
                // An ordinal outside the enum throws ArrayIndexOutOfBoundsException partway
                // through the read, which leaves the parcel position in the middle of the array.
                mDataFrequencies[i] = ordinal == -1 ? null : EnumDataFrequency.values()[ordinal];
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length, or -1 for a null array, followed by one ordinal per slot, with -1 for a
        // null slot; readFromParcel depends on this exact layout.
        if (mDataFrequencies == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mDataFrequencies.length);
            for (EnumDataFrequency item : mDataFrequencies) {
                dest.writeInt(item == null ? -1 : item.ordinal());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataFrequencyArray> CREATOR = new Creator<DataFrequencyArray>() {
        @Override
        public DataFrequencyArray createFromParcel(Parcel in) {
            return new DataFrequencyArray(in);
        }

        @Override
        public DataFrequencyArray[] newArray(int size) {
            return new DataFrequencyArray[size];
        }
    };

    public EnumDataFrequency[] getDataFrequencies() {
        return mDataFrequencies;
    }
}
