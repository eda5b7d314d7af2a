/*
 * Pairs an int download status with an EnumFirmwareUpdatingStatus and carries both across a
 * Parcel. The int is always written first and the nested enum second. readFromParcel must keep
 * that same order, or the int would be read from the enum's bytes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmWareUpdatingStatusEx implements Parcelable {

    /**
     * Stored and sent exactly as given. This class neither checks nor interprets the value.
     */
    private int mDownloadStatus;
    private EnumFirmwareUpdatingStatus mEnumFirmwareUpdatingStatus;

    protected FirmWareUpdatingStatusEx(Parcel in) {
        readFromParcel(in);
    }

    public FirmWareUpdatingStatusEx(int downloadStatus, EnumFirmwareUpdatingStatus enumFirmwareUpdatingStatus) {
        mDownloadStatus = downloadStatus;
        mEnumFirmwareUpdatingStatus = enumFirmwareUpdatingStatus;
    }

    /**
     * Reads the int, then the nested enum, matching writeToParcel. The enum comes back as null if
     * null was written.
     */
    public void readFromParcel(Parcel in){
        mDownloadStatus = in.readInt();
        mEnumFirmwareUpdatingStatus = in.readParcelable(EnumFirmwareUpdatingStatus.class.getClassLoader());
    }

    public static final Creator<FirmWareUpdatingStatusEx> CREATOR = new Creator<FirmWareUpdatingStatusEx>() {
        @Override
        public FirmWareUpdatingStatusEx createFromParcel(Parcel in) {
            return new FirmWareUpdatingStatusEx(in);
        }

        @Override
        public FirmWareUpdatingStatusEx[] newArray(int size) {
            return new FirmWareUpdatingStatusEx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are passed on to the nested enum so it is written under the same flags as its
        // parent.
        parcel.writeInt(mDownloadStatus);
        parcel.writeParcelable(mEnumFirmwareUpdatingStatus,i);
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        mDownloadStatus = downloadStatus;
    }

    public EnumFirmwareUpdatingStatus getEnumFirmwareUpdatingStatus() {
        return mEnumFirmwareUpdatingStatus;
    }

    public void setEnumFirmwareUpdatingStatus(EnumFirmwareUpdatingStatus enumFirmwareUpdatingStatus) {
        mEnumFirmwareUpdatingStatus = enumFirmwareUpdatingStatus;
    }
}
