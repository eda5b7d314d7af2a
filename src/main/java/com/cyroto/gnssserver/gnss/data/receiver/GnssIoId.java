/*
 * Wraps one EnumGnssIoId (a receiver port) so it can travel in an Intent extra or a Parcel. The
 * value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class GnssIoId implements Parcelable {

    /**
     * Null after the no-argument constructor. Both null and a set value round-trip through the
     * Parcel.
     */
    private EnumGnssIoId mEnumGnssIoId;

    public GnssIoId() {
    }

    public GnssIoId(EnumGnssIoId enumGnssIoId) {
        mEnumGnssIoId = enumGnssIoId;
    }

    protected GnssIoId(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled in place. It must consume exactly the single
     * int writeToParcel writes, or whatever follows in the same Parcel is misread.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        // Only -1 turns back into null; any other negative int, or one past the last port, throws
        // ArrayIndexOutOfBoundsException from values().
        mEnumGnssIoId = ordinal == -1 ? null : EnumGnssIoId.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumGnssIoId == null ? -1 : mEnumGnssIoId.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GnssIoId> CREATOR = new Creator<GnssIoId>() {
        @Override
        public GnssIoId createFromParcel(Parcel in) {
            return new GnssIoId(in);
        }

        @Override
        public GnssIoId[] newArray(int size) {
            return new GnssIoId[size];
        }
    };

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        mEnumGnssIoId = enumGnssIoId;
    }
}
