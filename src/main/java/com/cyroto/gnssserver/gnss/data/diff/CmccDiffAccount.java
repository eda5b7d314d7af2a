/*
 * The account of the CMCC cloud correction service: device id, receiver serial number and the
 * server port choice (coor 0, 1, 2 for ports A, B, C). Fields are read in the order
 * writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

public class CmccDiffAccount implements Parcelable {

    private String mId;

    private String mSn;

    private int mCoor;

    public CmccDiffAccount() {
    }

    protected CmccDiffAccount(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mId = in.readString();
        mSn = in.readString();
        mCoor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mSn);
        dest.writeInt(mCoor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CmccDiffAccount> CREATOR = new Creator<CmccDiffAccount>() {
        @Override
        public CmccDiffAccount createFromParcel(Parcel in) {
            return new CmccDiffAccount(in);
        }

        @Override
        public CmccDiffAccount[] newArray(int size) {
            return new CmccDiffAccount[size];
        }
    };

    public String getId() {
        return mId;
    }

    public String getSn() {
        return mSn;
    }

    public int getCoor() {
        return mCoor;
    }
}
