/*
 * A process-wide singleton that owns one partial wake lock, created on the first acquire and
 * reused after that. acquire and release are synchronized on the instance so they never
 * interleave, and both check isHeld first, so a second acquire, or a release while nothing is
 * held, does nothing.
 */
package com.cyroto.gnssserver;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while GnssService runs: acquired in onCreate, released in onDestroy.
 */
public class WakeLockManager {

    private static final String TAG = "GnssServer:WakeLock";

    private static volatile WakeLockManager sInstance;

    private PowerManager.WakeLock mWakeLock;

    public static WakeLockManager getInstance() {
        if (sInstance == null) {
            synchronized (WakeLockManager.class) {
                if (sInstance == null) {
                    sInstance = new WakeLockManager();
                }
            }
        }
        return sInstance;
    }

    private WakeLockManager() {
    }

    public synchronized void acquire(Context context) {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // Not reference counted, so one release undoes any number of acquires rather than
            // needing a matching release for each.
            mWakeLock.setReferenceCounted(false);
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    public synchronized void release() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }
}
