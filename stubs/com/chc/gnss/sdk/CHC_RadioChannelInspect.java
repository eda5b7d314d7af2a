/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioChannelInspect holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_RadioChannelInspect {

    private int mChannelID;
    private double mChannelFrq;
    private double mDb;
    private CHC_RADIO_CHANNEL_INSPECT_STATUS mStatus;

    public int getChannelID() {
        return mChannelID;
    }

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public double getDb() {
        return mDb;
    }

    public CHC_RADIO_CHANNEL_INSPECT_STATUS getStatus() {
        return mStatus;
    }
}
