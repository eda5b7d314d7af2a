/*
 * Holds identifying values for a piece of hardware and carries them across a Parcel: a machine
 * type, mSn, mPn, radio, GPRS and Bluetooth type codes, and four descriptive strings. Each value
 * has a plain getter and setter. readFromParcel and writeToParcel must keep the same field order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class HardwareInfo implements Parcelable {
    /**
     * The type codes are longs passed through as given. What each number means is not defined in
     * this class.
     */
    private long mMachineType;//机型
    private String mSn;
    private String mPn;
    private long mRadioType;
    private long mGprsType;
    private long mBtType;
    private String mHardNum;
    private String mChipNum;
    private String mMainBoardType;
    private String mMainBoardVersion;

    /**
     * Leaves every string null and every long 0 until a setter or readFromParcel fills it.
     */
    public HardwareInfo() {

    }

    protected HardwareInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android uses this to rebuild instances from a parcel through the protected constructor.
     * newArray returns an array of nulls.
     */
    public static final Creator<HardwareInfo> CREATOR = new Creator<HardwareInfo>() {
        @Override
        public HardwareInfo createFromParcel(Parcel in) {
            return new HardwareInfo(in);
        }

        @Override
        public HardwareInfo[] newArray(int size) {
            return new HardwareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is a long, two strings, three longs, then four strings. writeToParcel uses the
     * same sequence. Swapping a long slot and a string slot would misread every field after it,
     * not just the two swapped.
     */
    public void readFromParcel(Parcel in) {
        mMachineType = in.readLong();
        mSn = in.readString();
        mPn = in.readString();
        mRadioType = in.readLong();
        mGprsType = in.readLong();
        mBtType = in.readLong();
        mHardNum = in.readString();
        mChipNum = in.readString();
        mMainBoardType = in.readString();
        mMainBoardVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mMachineType);
        dest.writeString(mSn);
        dest.writeString(mPn);
        dest.writeLong(mRadioType);
        dest.writeLong(mGprsType);
        dest.writeLong(mBtType);
        dest.writeString(mHardNum);
        dest.writeString(mChipNum);
        dest.writeString(mMainBoardType);
        dest.writeString(mMainBoardVersion);
    }

    /**
     * None of the setters check their input. Values are stored and sent exactly as given.
     */
    public long getMachineType() {
        return mMachineType;
    }

    public void setMachineType(long machineType) {
        mMachineType = machineType;
    }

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

    public long getRadioType() {
        return mRadioType;
    }

    public void setRadioType(long radioType) {
        mRadioType = radioType;
    }

    public long getGprsType() {
        return mGprsType;
    }

    public void setGprsType(long gprsType) {
        mGprsType = gprsType;
    }

    public long getBtType() {
        return mBtType;
    }

    public void setBtType(long btType) {
        mBtType = btType;
    }

    public String getHardNum() {
        return mHardNum;
    }

    public void setHardNum(String hardNum) {
        mHardNum = hardNum;
    }

    public String getChipNum() {
        return mChipNum;
    }

    public void setChipNum(String chipNum) {
        mChipNum = chipNum;
    }

    public String getMainBoardType() {
        return mMainBoardType;
    }

    public void setMainBoardType(String mainBoardType) {
        mMainBoardType = mainBoardType;
    }

    public String getMainBoardVersion() {
        return mMainBoardVersion;
    }

    public void setMainBoardVersion(String mainBoardVersion) {
        mMainBoardVersion = mainBoardVersion;
    }
}
