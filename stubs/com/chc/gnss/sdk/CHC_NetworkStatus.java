/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NetworkStatus holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_NetworkStatus {

    private CHC_NETWORK_STATUS mStatus;
    private CHC_NETWORK_ERROR mError;

    public CHC_NETWORK_STATUS getStatus() {
        return mStatus;
    }

    public CHC_NETWORK_ERROR getError() {
        return mError;
    }

    public void delete() {
    }
}
