/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ModemDialParams holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_ModemDialParams {

    private String mApn = "";
    private String mUserName = "";
    private String mPassword = "";

    public String getApn() {
        return mApn;
    }

    public void setApn(String apn) {
        mApn = apn;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void delete() {
    }
}
