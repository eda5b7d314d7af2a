/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_WIFIInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_WIFIInfo {

    private String mSsid = "";
    private String mPassword = "";
    private CHC_WIFI_PASSWORD_TYPE mPasswordType;

    public String getSsid() {
        return mSsid;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public CHC_WIFI_PASSWORD_TYPE getPasswordType() {
        return mPasswordType;
    }

    public void setPasswordType(CHC_WIFI_PASSWORD_TYPE passwordType) {
        mPasswordType = passwordType;
    }

    public void delete() {
    }
}
