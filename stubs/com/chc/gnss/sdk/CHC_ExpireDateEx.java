/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ExpireDateEx holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_ExpireDateEx {

    private CHC_ExpireDate mExpireDate = new CHC_ExpireDate();
    private CHC_FUNCTION_LIST mFunction;

    public CHC_ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public CHC_FUNCTION_LIST getFunction() {
        return mFunction;
    }

    public void delete() {
    }
}
