/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NMEAData holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_NMEAData {

    private CHC_NMEA_TYPE mNmeaType;
    private CHC_DATA_FREQUENCY mFrequency;

    public CHC_NMEA_TYPE getNmeaType() {
        return mNmeaType;
    }

    public void setNmeaType(CHC_NMEA_TYPE nmeaType) {
        mNmeaType = nmeaType;
    }

    public CHC_DATA_FREQUENCY getFrequency() {
        return mFrequency;
    }

    public void setFrequency(CHC_DATA_FREQUENCY frequency) {
        mFrequency = frequency;
    }
}
