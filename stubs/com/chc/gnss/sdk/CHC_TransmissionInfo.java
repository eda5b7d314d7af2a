/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_TransmissionInfo holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_TransmissionInfo {

    private int mCmdId;
    private byte[] mData = new byte[0];

    public int getCmdId() {
        return mCmdId;
    }

    public void setCmdId(int cmdId) {
        mCmdId = cmdId;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }
}
