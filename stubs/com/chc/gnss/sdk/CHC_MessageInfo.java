/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): which message was parsed last,
 * as a message type and a bit mask of what it carries.
 */
package com.chc.gnss.sdk;

public class CHC_MessageInfo {

    private CHC_MESSAGE_TYPE mMsgType = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;
    private long mUlmsg;

    public CHC_MESSAGE_TYPE getMsgType() {
        return mMsgType;
    }

    public void setMsgType(CHC_MESSAGE_TYPE msgType) {
        mMsgType = msgType;
    }

    public long getUlmsg() {
        return mUlmsg;
    }

    public void setUlmsg(long ulmsg) {
        mUlmsg = ulmsg;
    }

    public void delete() {
    }
}
