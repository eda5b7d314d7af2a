/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ExpireDate holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_ExpireDate {

    private long mYear;
    private long mMonth;
    private long mDay;
    private short mExpire;
    private short mIsGetCurrentTime;
    private CHC_EXPIREDATA_ENUM mStatus;

    public long getYear() {
        return mYear;
    }

    public long getMonth() {
        return mMonth;
    }

    public long getDay() {
        return mDay;
    }

    public short getExpire() {
        return mExpire;
    }

    public short getIsGetCurrentTime() {
        return mIsGetCurrentTime;
    }

    public CHC_EXPIREDATA_ENUM getStatus() {
        return mStatus;
    }

    public void delete() {
    }
}
