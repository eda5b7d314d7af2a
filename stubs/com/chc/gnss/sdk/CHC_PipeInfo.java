/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_PipeInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_PipeInfo {

    private String mPipeName = "";
    private CHC_TRANSFER_DATA mPipeType;

    public String getPipeName() {
        return mPipeName;
    }

    public void setPipeName(String pipeName) {
        mPipeName = pipeName;
    }

    public CHC_TRANSFER_DATA getPipeType() {
        return mPipeType;
    }

    public void setPipeType(CHC_TRANSFER_DATA pipeType) {
        mPipeType = pipeType;
    }

    public void delete() {
    }
}
