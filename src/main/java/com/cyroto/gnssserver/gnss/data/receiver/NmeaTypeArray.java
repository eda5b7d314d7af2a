/*
 * The NMEA sentence types a receiver supports. The list goes as its size (-1 for null) followed by
 * each type's ordinal (-1 for a null entry).
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The list-taking constructor and the setter store the caller's list reference, so later changes
 * to that list show up here.
 */
public class NmeaTypeArray implements Parcelable {

    private List<EnumNmeaType> mNmeaTypes;

    public NmeaTypeArray() {
    }

    public NmeaTypeArray(List<EnumNmeaType> nmeaTypes) {
        mNmeaTypes = nmeaTypes;
    }

    protected NmeaTypeArray(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal;
        // A size of -1 restores null and 0 gives an empty list. For example, a list [A, null] is
        // written as 2, A's ordinal and -1, and is read back as a two-element list whose second
        // entry is null.
        int size = in.readInt();
        if (size == -1) {
            mNmeaTypes = null;
        } else {
            // The list is presized to the count. A negative count other than -1 makes the
            // ArrayList constructor throw IllegalArgumentException.
            mNmeaTypes = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ordinal = in.readInt();
                // An ordinal at or past EnumNmeaType.values().length throws
                // ArrayIndexOutOfBoundsException, and the reads that follow are left undone.
                mNmeaTypes.add(ordinal == -1 ? null : EnumNmeaType.values()[ordinal]);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mNmeaTypes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mNmeaTypes.size());
            for (EnumNmeaType item : mNmeaTypes) {
                dest.writeInt(item == null ? -1 : item.ordinal());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NmeaTypeArray> CREATOR = new Creator<NmeaTypeArray>() {
        @Override
        public NmeaTypeArray createFromParcel(Parcel in) {
            return new NmeaTypeArray(in);
        }

        @Override
        public NmeaTypeArray[] newArray(int size) {
            return new NmeaTypeArray[size];
        }
    };

    public List<EnumNmeaType> getNmeaTypes() {
        return mNmeaTypes;
    }

    public void setNmeaTypes(List<EnumNmeaType> nmeaTypes) {
        mNmeaTypes = nmeaTypes;
    }
}
