/*
 * The list of base positions stored in the receiver.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps an array of BasePositionInfo so the whole list can be passed as one Parcelable.
 */
public class BasePositionInfoArray implements Parcelable {

    /**
     * Null until it is set; a null array is written and read back as null.
     */
    private BasePositionInfo[] mBasePositionInfos;

    public BasePositionInfoArray() {
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show through
     * getBasePositionInfos.
     */
    public BasePositionInfoArray(BasePositionInfo[] basePositionInfos) {
        mBasePositionInfos = basePositionInfos;
    }

    protected BasePositionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // createTypedArray rebuilds each element through BasePositionInfo.CREATOR; it returns null
        // where a null array was written, and null slots come back as null.
        mBasePositionInfos = in.createTypedArray(BasePositionInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray writes the length followed by each element's writeToParcel, passing
        // flags on; it pairs with createTypedArray.
        dest.writeTypedArray(mBasePositionInfos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasePositionInfoArray> CREATOR = new Creator<BasePositionInfoArray>() {
        @Override
        public BasePositionInfoArray createFromParcel(Parcel in) {
            return new BasePositionInfoArray(in);
        }

        @Override
        public BasePositionInfoArray[] newArray(int size) {
            return new BasePositionInfoArray[size];
        }
    };

    public BasePositionInfo[] getBasePositionInfos() {
        return mBasePositionInfos;
    }

    public void setBasePositionInfos(BasePositionInfo[] basePositionInfos) {
        mBasePositionInfos = basePositionInfos;
    }
}
