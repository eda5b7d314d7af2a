/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GPRSInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_GPRSInfo {

    private CHC_NETWORK_PROTOCOL mProtocol;
    private String mIp = "";
    private int mPort;
    private String mUserName = "";
    private String mPassword = "";
    private String mMountPoint = "";

    public CHC_NETWORK_PROTOCOL getProtocol() {
        return mProtocol;
    }

    public void setProtocol(CHC_NETWORK_PROTOCOL protocol) {
        mProtocol = protocol;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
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
