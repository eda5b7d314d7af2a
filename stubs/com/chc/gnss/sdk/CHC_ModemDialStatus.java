/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ModemDialStatus holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_ModemDialStatus {

    private CHC_MODEM_DIAL_STATUS mStatus;
    private CHC_MODEM_DIAL_ERROR mError;

    public CHC_MODEM_DIAL_STATUS getStatus() {
        return mStatus;
    }

    public CHC_MODEM_DIAL_ERROR getError() {
        return mError;
    }

    public void delete() {
    }
}
