/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FileRecordFileHeader holds
 * the values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_FileRecordFileHeader {

    private String mPointName = "";
    private String mAntennaName = "";
    private double mAntennaHeight;

    public void setPointName(String pointName) {
        mPointName = pointName;
    }

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }
}
