/*
 * Wraps a single EnumFirmwareUpdateStatus so it can cross a Parcel, with a getter and setter
 * around it. Because the enum is written and read with writeParcelable and readParcelable, it has
 * to implement Parcelable itself.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmWareUpdatingStatus implements Parcelable {

    /**
     * Package-private and may be null, either when the constructor is given null or when the
     * parcel held null.
     */
    EnumFirmwareUpdateStatus mEnumFirmwareUpdateStatus;

    protected FirmWareUpdatingStatus(Parcel in) {
        readFromParcel(in);
    }

    public FirmWareUpdatingStatus(EnumFirmwareUpdateStatus mEnumFirmwareUpdateStatus) {
        this.mEnumFirmwareUpdateStatus = mEnumFirmwareUpdateStatus;
    }

    /**
     * Reads back the nested enum using its own class loader. This pairs with the single
     * writeParcelable call in writeToParcel.
     */
    public void readFromParcel(Parcel in){
        mEnumFirmwareUpdateStatus = in.readParcelable(EnumFirmwareUpdateStatus.class.getClassLoader());
    }

    public static final Creator<FirmWareUpdatingStatus> CREATOR = new Creator<FirmWareUpdatingStatus>() {
        @Override
        public FirmWareUpdatingStatus createFromParcel(Parcel in) {
            return new FirmWareUpdatingStatus(in);
        }

        @Override
        public FirmWareUpdatingStatus[] newArray(int size) {
            return new FirmWareUpdatingStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the write flags on unchanged to the nested enum.
        parcel.writeParcelable(mEnumFirmwareUpdateStatus,i);
    }

    public EnumFirmwareUpdateStatus getEnumFirmwareUpdateStatus() {
        return mEnumFirmwareUpdateStatus;
    }

    public void setEnumFirmwareUpdateStatus(EnumFirmwareUpdateStatus enumFirmwareUpdateStatus) {
        mEnumFirmwareUpdateStatus = enumFirmwareUpdateStatus;
    }
}
