/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioChannel holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_RadioChannel {

    private double mChannelFrq;
    private CHC_RADIO_CHANNEL_PROPERTY mProperty;

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public CHC_RADIO_CHANNEL_PROPERTY getProperty() {
        return mProperty;
    }
}
