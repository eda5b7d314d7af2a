/*
 * Thread helpers: main-thread detection and a sleep that swallows interruption.
 */
package com.cyroto.gnssserver.util;

import android.os.Looper;

import com.cyroto.gnssserver.app.LogWrapper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * An interrupt is logged and ends the sleep early; the method does not throw.
     */
    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            LogWrapper.printException(e);
        }
    }
}
