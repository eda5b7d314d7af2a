/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_PPKBasicInfo holds the
 * values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_PPKBasicInfo {

    private String mFileName = "";
    private CHC_DATA_FREQUENCY mFrequency;

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFrequency(CHC_DATA_FREQUENCY frequency) {
        mFrequency = frequency;
    }
}
