/*
 * Handler bound to the given Looper that forwards every message to its owner's handleMessage, so
 * the owner's handling runs on that Looper's thread.
 */
package com.qx.wz.sdk.rtcm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RtcmManagerImpl$1 extends Handler {
    private RtcmManagerImpl owner;
    RtcmManagerImpl$1(RtcmManagerImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public final void handleMessage(Message msg) {
        owner.handleMessage(msg);
    }
}
