/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CORSsource holds the values
 * that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_CORSsource {

    private String mSource = "";

    public void setSource(String source) {
        mSource = source;
    }
}
