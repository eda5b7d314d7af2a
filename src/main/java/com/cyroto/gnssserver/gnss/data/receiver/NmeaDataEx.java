/*
 * Groups an array of NmeaData records with an EnumGnssIoId so both cross a Parcel together. The id
 * is written first as an ordinal, with -1 for null, then the array as a typed array, and
 * readFromParcel reads them in the same order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NmeaDataEx implements Parcelable {
    private EnumGnssIoId mGnssIoId;
    private NmeaData[] mNmeaDatas = null;

    public NmeaDataEx() {

    }

    protected NmeaDataEx(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        if(ordinal == -1){
            mGnssIoId = null;
        }else {
            // An id at position 3, for instance, is written as 3 and maps back through
            // values()[3], so both sides need the same constant order.
            mGnssIoId = EnumGnssIoId.values()[ordinal];
        }
        // createTypedArray rebuilds each element through NmeaData.CREATOR. A null array written by
        // writeTypedArray comes back as null.
        mNmeaDatas = in.createTypedArray(NmeaData.CREATOR);
    }

    public static final Creator<NmeaDataEx> CREATOR = new Creator<NmeaDataEx>() {
        @Override
        public NmeaDataEx createFromParcel(Parcel in) {
            return new NmeaDataEx(in);
        }

        @Override
        public NmeaDataEx[] newArray(int size) {
            return new NmeaDataEx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(mGnssIoId == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mGnssIoId.ordinal());
        }
        dest.writeTypedArray(mNmeaDatas, flags);
    }

    public EnumGnssIoId getGnssIoId() {
        return mGnssIoId;
    }

    public void setGnssIoId(EnumGnssIoId gnssIoId) {
        mGnssIoId = gnssIoId;
    }

    public NmeaData[] getNmeaDatas() {
        return mNmeaDatas;
    }

    public void setNmeaDatas(NmeaData[] nmeaDatas) {
        mNmeaDatas = nmeaDatas;
    }
}
