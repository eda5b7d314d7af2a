/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ReceiverInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_ReceiverInfo {

    private String mSn = "";
    private String mPn = "";
    private String mFirmwareVersion = "";
    private String mAntennaName = "";
    private CHC_ExpireDate mExpireDate = new CHC_ExpireDate();

    public String getSn() {
        return mSn;
    }

    public String getPn() {
        return mPn;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getAntennaName() {
        return mAntennaName;
    }

    public CHC_ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public void delete() {
    }
}
