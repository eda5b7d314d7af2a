/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Encryption_request holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_Encryption_request {

    private String mUid = "";

    public String getUid() {
        return mUid;
    }

    public void delete() {
    }
}
