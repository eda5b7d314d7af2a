/*
 * Status of the receiver's network link (GPRS) and, when it failed, the index of the error in the
 * SDK's network error table. The status goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkStatus implements Parcelable {

    private EnumNetworkStatus mStatus;
    private int mErrorCode;

    public NetworkStatus() {
    }

    protected NetworkStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mStatus = ordinal == -1 ? null : EnumNetworkStatus.values()[ordinal];
        mErrorCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
        dest.writeInt(mErrorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NetworkStatus> CREATOR = new Creator<NetworkStatus>() {
        @Override
        public NetworkStatus createFromParcel(Parcel in) {
            return new NetworkStatus(in);
        }

        @Override
        public NetworkStatus[] newArray(int size) {
            return new NetworkStatus[size];
        }
    };

    public EnumNetworkStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumNetworkStatus status) {
        mStatus = status;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }
}
