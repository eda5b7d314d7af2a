/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ElectronicFenceGet holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_ElectronicFenceGet {

    private short mElectronicFenceEnable;
    private int mElectronicFenceStatus;
    private int mDeviceStatus;

    public short getElectronicFenceEnable() {
        return mElectronicFenceEnable;
    }

    public int getElectronicFenceStatus() {
        return mElectronicFenceStatus;
    }

    public int getDeviceStatus() {
        return mDeviceStatus;
    }

    public void delete() {
    }
}
