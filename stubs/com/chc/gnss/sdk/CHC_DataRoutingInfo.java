/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DataRoutingInfo holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_DataRoutingInfo {

    private CHC_GNSS_IO_ID mSourceIoId;
    private CHC_GNSS_IO_ID mTargetIoId;
    private short mEnable;

    public void setSourceIoId(CHC_GNSS_IO_ID sourceIoId) {
        mSourceIoId = sourceIoId;
    }

    public void setTargetIoId(CHC_GNSS_IO_ID targetIoId) {
        mTargetIoId = targetIoId;
    }

    public void setEnable(short enable) {
        mEnable = enable;
    }
}
