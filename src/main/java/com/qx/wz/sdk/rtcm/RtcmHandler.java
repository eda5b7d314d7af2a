/*
 * Handler bound to the given Looper that forwards every message to its owner's handleMessage, so
 * the owner's handling runs on that Looper's thread.
 * (The first commit holds this class as RtcmManagerImpl$1.java, a name that clashes with the
 * anonymous classes of RtcmManagerImpl; RtcmManagerImpl names it RtcmHandler.)
 */
package com.qx.wz.sdk.rtcm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RtcmHandler extends Handler {
    private RtcmManagerImpl owner;
    RtcmHandler(RtcmManagerImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public final void handleMessage(Message msg) {
        owner.handleMessage(msg);
    }
}
