/*
 * Stand-in for the pipeline locator reading of the receiver maker's native SDK
 * (com.chc.gnss.pipeline): depth in millimetres, frequency, locate current, locator gain and mode,
 * as CHC_Batyhmetry.CHCGetLOCInfo copies them from the last decoded line. Zero until one is decoded.
 */
package com.chc.gnss.pipeline;

public class CHC_LOCInfo {
    int depth;
    double freq;
    double current;
    double locGain;
    int mode;

    public int getDepth() {
        return depth;
    }

    public double getFreq() {
        return freq;
    }

    public double getCurrent() {
        return current;
    }

    public double getLocGain() {
        return locGain;
    }

    public int getMode() {
        return mode;
    }

    public void delete() {
    }
}
