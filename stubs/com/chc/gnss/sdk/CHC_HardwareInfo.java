/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_HardwareInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_HardwareInfo {

    private long mMachineType;
    private String mSn = "";
    private String mPn = "";
    private long mRadioType;
    private long mGprsType;
    private long mBtType;
    private String mHardNum = "";
    private String mChipNum = "";
    private String mMainBoardType = "";
    private String mMainBoardVer = "";

    public long getMachineType() {
        return mMachineType;
    }

    public String getSn() {
        return mSn;
    }

    public String getPn() {
        return mPn;
    }

    public long getRadioType() {
        return mRadioType;
    }

    public long getGprsType() {
        return mGprsType;
    }

    public long getBtType() {
        return mBtType;
    }

    public String getHardNum() {
        return mHardNum;
    }

    public String getChipNum() {
        return mChipNum;
    }

    public String getMainBoardType() {
        return mMainBoardType;
    }

    public String getMainBoardVer() {
        return mMainBoardVer;
    }

    public void delete() {
    }
}
