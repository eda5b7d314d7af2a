/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioAdvanceProperty holds
 * the values that a command carries to the receiver and that CHC_Receiver reads back from its
 * reply.
 */
package com.chc.gnss.sdk;

public class CHC_RadioAdvanceProperty {

    private short mFecEnable;
    private CHC_RADIO_SENSITIVITY mSensitivity;
    private CHC_RadioCallSign mCallsign = new CHC_RadioCallSign();

    public short getFecEnable() {
        return mFecEnable;
    }

    public void setFecEnable(short fecEnable) {
        mFecEnable = fecEnable;
    }

    public CHC_RADIO_SENSITIVITY getSensitivity() {
        return mSensitivity;
    }

    public void setSensitivity(CHC_RADIO_SENSITIVITY sensitivity) {
        mSensitivity = sensitivity;
    }

    public CHC_RadioCallSign getCallsign() {
        return mCallsign;
    }

    public void setCallsign(CHC_RadioCallSign callsign) {
        mCallsign = callsign;
    }
}
