/*
 * Posts to, and removes from, the single Handler held by the application instance. All work posted
 * here runs on that handler's thread.
 */
package com.cyroto.gnssserver.util;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;

public class HandlerUtils {

    public static boolean postDelayed(@NonNull Runnable runnable, long delayMillis) {
        return GnssToolApp.getInstance().getHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean post(@NonNull Runnable runnable) {
        return GnssToolApp.getInstance().getHandler().post(runnable);
    }

    /**
     * The same Runnable instance that was posted must be passed, or nothing is removed.
     */
    public static void removeCallbacks(@NonNull Runnable r) {
        GnssToolApp.getInstance().getHandler().removeCallbacks(r);
    }
}
