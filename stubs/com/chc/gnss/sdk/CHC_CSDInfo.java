/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CSDInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_CSDInfo {

    private String mPhoneNumber = "";

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void delete() {
    }
}
