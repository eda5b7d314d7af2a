/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): one command line to write to
 * the receiver, with the pause to keep after writing it.
 */
package com.chc.gnss.sdk;

public class CHC_CMD {

    private final byte[] mCmd;
    private int mSleep;

    public CHC_CMD(byte[] cmd) {
        mCmd = cmd;
    }

    public byte[] getCmd() {
        return mCmd;
    }

    public int getSleep() {
        return mSleep;
    }

    public void setSleep(int sleep) {
        mSleep = sleep;
    }

    public void delete() {
    }
}
