/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FirmwareUpdateRemind holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_FirmwareUpdateRemind {

    private long mFirmwareSize;
    private String mFirmwareVersion = "";
    private String mChineseNote = "";
    private String mEnglishNote = "";
    private int mStatus;
    private long mExpectTime;

    public long getFirmwareSize() {
        return mFirmwareSize;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getChineseNote() {
        return mChineseNote;
    }

    public String getEnglishNote() {
        return mEnglishNote;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getExpectTime() {
        return mExpectTime;
    }

    public void delete() {
    }
}
