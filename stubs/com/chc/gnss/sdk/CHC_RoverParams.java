/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RoverParams holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_RoverParams {

    private double mElevMask;
    private long mPdopMask;

    public double getElevMask() {
        return mElevMask;
    }

    public void setElevMask(double elevMask) {
        mElevMask = elevMask;
    }

    public long getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(long pdopMask) {
        mPdopMask = pdopMask;
    }
}
