/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SN_KEY holds the values
 * that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_SN_KEY {

    private String mSnkey = "";

    public void setSnkey(String snkey) {
        mSnkey = snkey;
    }

    public void delete() {
    }
}
