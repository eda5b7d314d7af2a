/*
 * Wraps how the receiver works (rover, automatic base or manual base) so it can travel in a
 * Parcel. The value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkWay implements Parcelable {

    private EnumWorkWay mEnumWorkWay;

    public WorkWay() {
    }

    public WorkWay(EnumWorkWay enumWorkWay) {
        mEnumWorkWay = enumWorkWay;
    }

    protected WorkWay(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mEnumWorkWay = ordinal == -1 ? null : EnumWorkWay.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumWorkWay == null ? -1 : mEnumWorkWay.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkWay> CREATOR = new Creator<WorkWay>() {
        @Override
        public WorkWay createFromParcel(Parcel in) {
            return new WorkWay(in);
        }

        @Override
        public WorkWay[] newArray(int size) {
            return new WorkWay[size];
        }
    };

    public EnumWorkWay getEnumWorkWay() {
        return mEnumWorkWay;
    }

    public void setEnumWorkWay(EnumWorkWay enumWorkWay) {
        mEnumWorkWay = enumWorkWay;
    }
}
