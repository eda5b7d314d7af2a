/*
 * Bundles an electronic-fence check flag with two int codes, fence status and device status, for
 * transfer in a Parcel and for logging. writeToParcel writes the flag as a byte and then the two
 * ints. readFromParcel, reached from CREATOR through the protected constructor, reads them back in
 * that order. The int codes pass through unchanged, because nothing here interprets them.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicFenceInfo implements Parcelable {

    /**
     * Electronic fence check, default not checked
     */
    private boolean mFenceAlreadyChecked;

    /**
     * Electronic fence status
     */
    private int mFenceStatus;

    /**
     * Device status with electronic fence
     */
    private int mDeviceStatus;

    /**
     * Every field starts as false or 0.
     */
    public ElectronicFenceInfo() {
    }

    protected ElectronicFenceInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The flag is written as 1 or 0; readFromParcel treats any non-zero byte as true.
        dest.writeByte((byte) (mFenceAlreadyChecked ? 1 : 0));
        dest.writeInt(mFenceStatus);
        dest.writeInt(mDeviceStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ElectronicFenceInfo> CREATOR = new Creator<ElectronicFenceInfo>() {
        @Override
        public ElectronicFenceInfo createFromParcel(Parcel in) {
            return new ElectronicFenceInfo(in);
        }

        @Override
        public ElectronicFenceInfo[] newArray(int size) {
            return new ElectronicFenceInfo[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mFenceAlreadyChecked = in.readByte() != 0;
        mFenceStatus = in.readInt();
        mDeviceStatus = in.readInt();
    }

    /**
     * The accessor names differ from the field: isFenceCheck and setFenceCheck read and write
     * mFenceAlreadyChecked.
     */
    public boolean isFenceCheck() {
        return mFenceAlreadyChecked;
    }

    public int getFenceStatus() {
        return mFenceStatus;
    }

    public int getDeviceStatus() {
        return mDeviceStatus;
    }

    public void setFenceCheck(boolean alreadyChecked) {
        mFenceAlreadyChecked = alreadyChecked;
    }

    public void setFenceStatus(int fenceStatus) {
        mFenceStatus = fenceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        mDeviceStatus = deviceStatus;
    }

    /**
     * Prints all three fields. A new instance gives
     * ElectronicFenceInfo{mFenceAlreadyChecked=false, mFenceStatus=0, mDeviceStatus=0}.
     */
    @Override
    public String toString() {
        return "ElectronicFenceInfo{mFenceAlreadyChecked=" + mFenceAlreadyChecked + ", mFenceStatus="
            + mFenceStatus + ", mDeviceStatus=" + mDeviceStatus + '}';
    }
}
