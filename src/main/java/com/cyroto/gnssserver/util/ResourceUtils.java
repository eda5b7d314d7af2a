/*
 * Exposes the app's Resources and formats doubles to a fixed number of decimals.
 */
package com.cyroto.gnssserver.util;

import android.content.res.Resources;

import com.cyroto.gnssserver.GnssToolApp;

/**
 * Resource相关的工具类
 *
 */
public class ResourceUtils {

    /**
     * Set when the class is first loaded, so the application instance must already exist by then.
     */
    public static Resources resources = GnssToolApp.getInstance().getContext().getResources();

    /**
     * For example, formatDouble(3.14159, 2) gives "3.14". The default locale decides the decimal
     * separator.
     */
    public static String formatDouble(double d, int n) {
        return String.format("%." + String.valueOf(n) + "f", d);
    }
}
