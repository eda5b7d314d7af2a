/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SatelliteInfoArray holds
 * what the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or
 * zero.
 */
package com.chc.gnss.sdk;

public class CHC_SatelliteInfoArray {

    private CHC_SatelliteInfo[] mItems = new CHC_SatelliteInfo[0];

    public CHC_SatelliteInfo[] getItems() {
        return mItems;
    }

    public void delete() {
    }
}
