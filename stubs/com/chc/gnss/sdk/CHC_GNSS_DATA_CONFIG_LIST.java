/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GNSS_DATA_CONFIG_LIST holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_GNSS_DATA_CONFIG_LIST {

    private CHC_GNSS_IO_ID mIoId;
    private int[] mDataTypes = new int[0];
    private CHC_DATA_FREQUENCY[] mFrequencies = new CHC_DATA_FREQUENCY[0];

    public CHC_GNSS_IO_ID getIoId() {
        return mIoId;
    }

    public int[] getDataTypes() {
        return mDataTypes;
    }

    public CHC_DATA_FREQUENCY[] getFrequencies() {
        return mFrequencies;
    }

    public void delete() {
    }
}
