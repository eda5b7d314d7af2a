/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CORSInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_CORSInfo {

    private String mAddress = "";
    private int mPort;
    private String mUserName = "";
    private String mPassword = "";
    private String mMountPoint = "";

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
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

    public String getMountPoint() {
        return mMountPoint;
    }

    public void setMountPoint(String mountPoint) {
        mMountPoint = mountPoint;
    }

    public void delete() {
    }
}
