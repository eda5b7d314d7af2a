/*
 * Wraps a single base-warning enum for transport through an Android Parcel, encoded as the
 * constant's ordinal or -1 when null. There is no no-argument constructor, so an instance is made
 * either with a given warning or by CREATOR from a Parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseWarning implements Parcelable {

    private EnumBaseWarning mEnumBaseWarning;


    public BaseWarning(EnumBaseWarning enumBaseWarning) {
        mEnumBaseWarning = enumBaseWarning;
    }

    protected BaseWarning(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BaseWarning> CREATOR = new Creator<BaseWarning>() {
        @Override
        public BaseWarning createFromParcel(Parcel in) {
            return new BaseWarning(in);
        }

        @Override
        public BaseWarning[] newArray(int size) {
            return new BaseWarning[size];
        }
    };

    public void readFromParcel(Parcel in) {
        int fre = in.readInt();
        if (fre == -1) {
            mEnumBaseWarning = null;
        } else {
            // A non-negative number indexes values() directly, e.g. 0 gives the first declared
            // warning; an out-of-range number throws.
            mEnumBaseWarning = EnumBaseWarning.values()[fre];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (mEnumBaseWarning == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(mEnumBaseWarning.ordinal());
        }
    }

    public EnumBaseWarning getEnumBaseWarning() {
        return mEnumBaseWarning;
    }

    public void setEnumBaseWarning(EnumBaseWarning enumBaseWarning) {
        this.mEnumBaseWarning = enumBaseWarning;
    }
}
