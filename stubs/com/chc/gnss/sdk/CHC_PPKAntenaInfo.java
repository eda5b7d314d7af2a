/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_PPKAntenaInfo holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_PPKAntenaInfo {

    private String mAntennaName = "";
    private double mAntennaHeight;
    private CHC_MEASURE_HEIGHT_TYPE mMeasureHeightType;

    public void setAntennaName(String antennaName) {
        mAntennaName = antennaName;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public void setMeasureHeightType(CHC_MEASURE_HEIGHT_TYPE measureHeightType) {
        mMeasureHeightType = measureHeightType;
    }
}
