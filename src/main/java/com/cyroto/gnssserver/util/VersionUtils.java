package com.cyroto.gnssserver.util;

import android.os.Build;

/**
 * Checks of the platform API level.
 */
public class VersionUtils {

    /**
     * OnNmeaMessageListener exists from Android N (API 24) on.
     */
    public static boolean isNmeaMessageSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
