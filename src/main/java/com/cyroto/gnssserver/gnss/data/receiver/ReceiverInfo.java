/*
 * Identity of the connected receiver: serial number, part number, firmware version, antenna name
 * and the licence expiry. Written and read in declaration order; the expiry may be null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four strings and then a nested ExpireDate parcelable form the parcel, and reading follows the
 * same order; moving a string on one side swaps the text fields silently.
 */
public class ReceiverInfo implements Parcelable {

    /**
     * Serial number; like the other strings here, null until set and carried through a parcel as
     * null.
     */
    private String mSn;
    /**
     * Part number, carried as text without parsing.
     */
    private String mPn;
    private String mFirmwareVersion;
    private String mAntennaName;
    /**
     * Licence expiry; nested so it keeps its own parcel layout inside this one.
     */
    private ExpireDate mExpireDate;

    public ReceiverInfo() {
    }

    protected ReceiverInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        mPn = in.readString();
        mFirmwareVersion = in.readString();
        mAntennaName = in.readString();
        // Uses ExpireDate's class loader so its CREATOR can be found when the parcel is unpacked
        // in another process.
        mExpireDate = in.readParcelable(ExpireDate.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeString(mPn);
        dest.writeString(mFirmwareVersion);
        dest.writeString(mAntennaName);
        // writeParcelable records the class name before the object's fields, or a null marker,
        // which lets readParcelable choose the matching CREATOR or return null.
        dest.writeParcelable(mExpireDate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverInfo> CREATOR = new Creator<ReceiverInfo>() {
        @Override
        public ReceiverInfo createFromParcel(Parcel in) {
            return new ReceiverInfo(in);
        }

        @Override
        public ReceiverInfo[] newArray(int size) {
            return new ReceiverInfo[size];
        }
    };

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getPn() {
        return mPn;
    }

    public void setPn(String pn) {
        mPn = pn;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public String getAntennaName() {
        return mAntennaName;
    }

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    /**
     * May be null when no expiry was set or when the parcel carried null.
     */
    public ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(ExpireDate expireDate) {
        mExpireDate = expireDate;
    }
}
