/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BasePower holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_BasePower {

    private CHC_BASE_POWER mPowerMod;
    private int mVoltBatt;

    public CHC_BASE_POWER getPowerMod() {
        return mPowerMod;
    }

    public int getVoltBatt() {
        return mVoltBatt;
    }

    public void delete() {
    }
}
