/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_AdaptiveWorkModeStatus
 * holds what the receiver reported, filled in by CHC_Receiver; what was not reported reads as
 * empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_AdaptiveWorkModeStatus {

    private CHC_ADAPTIVE_WORK_MODE_ERROR_NUM mErrorCode;
    private CHC_SWITCH_OPERATING_MODE_STATUS mModeStatus;
    private int mErrorNum;

    public CHC_ADAPTIVE_WORK_MODE_ERROR_NUM getErrorCode() {
        return mErrorCode;
    }

    public CHC_SWITCH_OPERATING_MODE_STATUS getModeStatus() {
        return mModeStatus;
    }

    public int getErrorNum() {
        return mErrorNum;
    }

    public void delete() {
    }
}
