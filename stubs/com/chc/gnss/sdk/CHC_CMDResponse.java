/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CMDResponse holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_CMDResponse {

    private int mResponse;
    private int mCmdId;
    private CHC_RESPONSE_STATUS mStatus;

    public int getResponse() {
        return mResponse;
    }

    public int getCmdId() {
        return mCmdId;
    }

    public CHC_RESPONSE_STATUS getStatus() {
        return mStatus;
    }

    public void delete() {
    }
}
