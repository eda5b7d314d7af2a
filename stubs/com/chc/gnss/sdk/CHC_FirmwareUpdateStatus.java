/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FirmwareUpdateStatus holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_FirmwareUpdateStatus {

    private short mDownloadStatus;
    private CHC_FIRMWARE_UPDATEING_STATUS mStatus;

    public short getDownloadStatus() {
        return mDownloadStatus;
    }

    public CHC_FIRMWARE_UPDATEING_STATUS getStatus() {
        return mStatus;
    }

    public void delete() {
    }
}
