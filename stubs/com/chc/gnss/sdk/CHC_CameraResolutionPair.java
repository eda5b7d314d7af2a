/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CameraResolutionPair holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_CameraResolutionPair {

    private int mIndex;
    private int mPair_horizontal;
    private int mPair_vertical;
    private int mPair_frame_rate;

    public int getIndex() {
        return mIndex;
    }

    public int getPair_horizontal() {
        return mPair_horizontal;
    }

    public int getPair_vertical() {
        return mPair_vertical;
    }

    public int getPair_frame_rate() {
        return mPair_frame_rate;
    }
}
