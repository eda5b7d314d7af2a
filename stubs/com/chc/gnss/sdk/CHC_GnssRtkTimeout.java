/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GnssRtkTimeout holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_GnssRtkTimeout {

    private long mRtk_timeout;

    public long getRtk_timeout() {
        return mRtk_timeout;
    }

    public void setRtk_timeout(long rtk_timeout) {
        mRtk_timeout = rtk_timeout;
    }

    public void delete() {
    }
}
