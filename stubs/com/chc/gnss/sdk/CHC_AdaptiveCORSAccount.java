/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_AdaptiveCORSAccount holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_AdaptiveCORSAccount {

    private String mUserName = "";
    private String mPassword = "";

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void delete() {
    }
}
