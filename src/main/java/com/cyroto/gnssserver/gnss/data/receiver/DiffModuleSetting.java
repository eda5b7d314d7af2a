/*
 * Holds one EnumDiffModuleType for transfer in a Parcel, encoded as its ordinal with -1 for null.
 * CREATOR and the protected constructor route incoming parcels to readFromParcel, which reverses
 * writeToParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DiffModuleSetting implements Parcelable {
    /**
     * Defaults to DIFF_MODULE_TYPE_NONE, so the no-argument constructor never yields null. Null
     * appears only when a caller sets it or a parcel carries -1.
     */
    private EnumDiffModuleType mDiffModuleType = EnumDiffModuleType.DIFF_MODULE_TYPE_NONE;

    public DiffModuleSetting() {

    }

    /**
     * Accepts null, which writeToParcel then writes as -1.
     */
    public DiffModuleSetting(EnumDiffModuleType diffModuleType) {
        mDiffModuleType = diffModuleType;
    }

    protected DiffModuleSetting(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int t = in.readInt();
        if (t == -1) {
            mDiffModuleType = null;
        } else {
            // Lookup by ordinal requires the same EnumDiffModuleType constant order on both sides;
            // a non-negative value that is out of range throws ArrayIndexOutOfBoundsException.
            mDiffModuleType = EnumDiffModuleType.values()[t];
        }
    }

    public static final Creator<DiffModuleSetting> CREATOR = new Creator<DiffModuleSetting>() {
        @Override
        public DiffModuleSetting createFromParcel(Parcel in) {
            return new DiffModuleSetting(in);
        }

        @Override
        public DiffModuleSetting[] newArray(int size) {
            return new DiffModuleSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mDiffModuleType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mDiffModuleType.ordinal());
        }
    }

    public EnumDiffModuleType getDiffModuleType() {
        return mDiffModuleType;
    }

    public void setDiffModuleType(EnumDiffModuleType diffModuleType) {
        mDiffModuleType = diffModuleType;
    }
}
