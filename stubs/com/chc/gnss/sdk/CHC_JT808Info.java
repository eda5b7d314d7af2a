/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_JT808Info holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_JT808Info {

    private String mIp = "";
    private int mPort;
    private CHC_DATA_FREQUENCY mFrequency;
    private String mRemark = "";
    private CHC_NETLINK_JT808_PROTOCOL mProtocol;
    private short mEnable;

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

    public CHC_DATA_FREQUENCY getFrequency() {
        return mFrequency;
    }

    public void setFrequency(CHC_DATA_FREQUENCY frequency) {
        mFrequency = frequency;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public CHC_NETLINK_JT808_PROTOCOL getProtocol() {
        return mProtocol;
    }

    public void setProtocol(CHC_NETLINK_JT808_PROTOCOL protocol) {
        mProtocol = protocol;
    }

    public short getEnable() {
        return mEnable;
    }

    public void setEnable(short enable) {
        mEnable = enable;
    }

    public void delete() {
    }
}
