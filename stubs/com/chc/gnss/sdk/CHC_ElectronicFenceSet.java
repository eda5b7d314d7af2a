/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_ElectronicFenceSet holds
 * the values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_ElectronicFenceSet {

    private short mDeviceEnable;

    public void setDeviceEnable(short deviceEnable) {
        mDeviceEnable = deviceEnable;
    }
}
