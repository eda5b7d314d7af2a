/*
 * The connect mark a host sets through setReceiverMark: only NORMAL lets the service open the
 * receiver connection itself.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumConnectMark {

    NORMAL(0);

    private int mValue;

    EnumConnectMark(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
