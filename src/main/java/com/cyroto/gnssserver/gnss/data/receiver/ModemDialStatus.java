/*
 * Dial status of the receiver's modem (GPRS or CSD) and, when dialling failed, the index of the
 * error in the SDK's dial error table. The status goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemDialStatus implements Parcelable {

    private EnumModemDialStatus mStatus;
    private int mErrorCode;

    public ModemDialStatus() {
    }

    protected ModemDialStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mStatus = ordinal == -1 ? null : EnumModemDialStatus.values()[ordinal];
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

    public static final Creator<ModemDialStatus> CREATOR = new Creator<ModemDialStatus>() {
        @Override
        public ModemDialStatus createFromParcel(Parcel in) {
            return new ModemDialStatus(in);
        }

        @Override
        public ModemDialStatus[] newArray(int size) {
            return new ModemDialStatus[size];
        }
    };

    public EnumModemDialStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumModemDialStatus status) {
        mStatus = status;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }
}
