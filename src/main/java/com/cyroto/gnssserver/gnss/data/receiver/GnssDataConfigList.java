/*
 * What one receiver port outputs: the port, and the data types with the frequency of each (the two
 * arrays go index by index). Written and read in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class GnssDataConfigList implements Parcelable {

    /**
     * Null unless set; it is then written as -1, and only -1 reads back as null.
     */
    private EnumGnssIoId mGnssIoId;
    /**
     * mDataTypes[i] is paired with mFrequencies[i]. Nothing here checks that the lengths match, so
     * code pairing them must handle unequal or null arrays.
     */
    private int[] mDataTypes;
    private DataFrequency[] mFrequencies;

    public GnssDataConfigList() {
    }

    protected GnssDataConfigList(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the port ordinal, then the int array, then the typed array, the same order
     * writeToParcel uses. Any out-of-range ordinal other than -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mGnssIoId = ordinal == -1 ? null : EnumGnssIoId.values()[ordinal];
        mDataTypes = in.createIntArray();
        // createTypedArray builds each element through DataFrequency.CREATOR, and gives null when
        // a null array was written.
        mFrequencies = in.createTypedArray(DataFrequency.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGnssIoId == null ? -1 : mGnssIoId.ordinal());
        dest.writeIntArray(mDataTypes);
        // writeTypedArray passes flags on to each element's writeToParcel and records null slots,
        // so a null entry inside the array also survives the round trip.
        dest.writeTypedArray(mFrequencies, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GnssDataConfigList> CREATOR = new Creator<GnssDataConfigList>() {
        @Override
        public GnssDataConfigList createFromParcel(Parcel in) {
            return new GnssDataConfigList(in);
        }

        @Override
        public GnssDataConfigList[] newArray(int size) {
            return new GnssDataConfigList[size];
        }
    };

    public EnumGnssIoId getGnssIoId() {
        return mGnssIoId;
    }

    public void setGnssIoId(EnumGnssIoId gnssIoId) {
        mGnssIoId = gnssIoId;
    }

    public int[] getDataTypes() {
        return mDataTypes;
    }

    public void setDataTypes(int[] dataTypes) {
        mDataTypes = dataTypes;
    }

    public DataFrequency[] getFrequencies() {
        return mFrequencies;
    }

    public void setFrequencies(DataFrequency[] frequencies) {
        mFrequencies = frequencies;
    }
}
