/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the commands that the
 * CHC_Receiver.CHCGetCmd* calls put together, in the order they were built.
 */
package com.chc.gnss.sdk;

import java.util.ArrayList;
import java.util.List;

public class CHC_CMDRef {

    private final List<CHC_CMD> mCmds = new ArrayList<>();

    public CHC_CMD[] getCmds() {
        return mCmds.toArray(new CHC_CMD[0]);
    }

    public void addCmd(CHC_CMD cmd) {
        mCmds.add(cmd);
    }

    public void delete() {
        mCmds.clear();
    }
}
