/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_APNInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_APNInfo {

    private String mApn = "";
    private String mUserName = "";
    private String mPassword = "";
    private int mAuthType;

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

    public int getAuthType() {
        return mAuthType;
    }

    public void setAuthType(int authType) {
        mAuthType = authType;
    }

    public void delete() {
    }
}
