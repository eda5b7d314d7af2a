/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_WorkModeStatus holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_WorkModeStatus {

    private long mErrorCode;
    private CHC_SWITCH_OPERATING_MODE_STATUS mModeStatus;

    public long getErrorCode() {
        return mErrorCode;
    }

    public CHC_SWITCH_OPERATING_MODE_STATUS getModeStatus() {
        return mModeStatus;
    }

    public void delete() {
    }
}
