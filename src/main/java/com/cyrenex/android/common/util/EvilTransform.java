/*
 * Shifts a latitude/longitude pair by a smooth offset built from polynomial and sine terms centred
 * on 35°N, 105°E. The core transform(double, double, Location) computes the offsets with
 * transformLat and transformLon, turns them into degree shifts at the point's latitude, and writes
 * them into a copy of the given Location. The other overloads and transformPopLocation all feed
 * into it.
 */
package com.cyrenex.android.common.util;

import android.location.Location;

import com.cyrenex.android.common.location.PopLocation;

/**
 * 国测局坐标加密算法
 */
public class EvilTransform {
    private static double pi = 3.14159265358979324;
    private static double ee = 0.00669342162296594323;
    private static double a = 6378245.0;

    /**
     * Passes loc as the template, so the result keeps loc's other fields; only a new copy changes
     * and loc itself is left as is.
     */
    public static Location transform(Location loc) {
        return transform(loc.getLatitude(), loc.getLongitude(), loc);
    }

    /**
     * Works on a clone, writes the shifted coordinates back into it, and then shifts the clone's
     * raw location in place.
     */
    public static PopLocation transformPopLocation(PopLocation loc) {
        PopLocation result = (PopLocation) loc.clone();
        Location locTfLoc = transform(result);
        result.setLatitude(locTfLoc.getLatitude());
        result.setLongitude(locTfLoc.getLongitude());
        if (loc.getRawLocation() != null) {
            Location originalLoc = result.getRawLocation();
            Location originalTfLoc = transform(originalLoc);
            originalLoc.setLatitude(originalTfLoc.getLatitude());
            originalLoc.setLongitude(originalTfLoc.getLongitude());
        }
        return result;
    }

    /**
     * If out of China, it will copy input lat/lon to result lat/lon
     */
    public static Location transform(double wgsLat, double wgsLon) {
        return transform(wgsLat, wgsLon, null);
    }

    public static Location transform(double wgsLat, double wgsLon,
            Location wgsLocation) {
        double dLat, dLon, radLat, magic, sqrtMagic;
        Location result = null;
        if (wgsLocation != null)
            result = new Location(wgsLocation);
        else
            result = new Location("EvilTransform");
        if (outOfChina(wgsLat, wgsLon)) {
            result.setLatitude(wgsLat);
            result.setLongitude(wgsLon);
            return result;
        }

        // At exactly 35°N, 105°E both arguments are 0, so every sine and square-root term
        // vanishes; transformLat gives -100 and transformLon gives 300.
        dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0);
        dLon = transformLon(wgsLon - 105.0, wgsLat - 35.0);

        radLat = wgsLat / 180.0 * pi;
        magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        sqrtMagic = Math.sqrt(magic);
        // Divides each offset by the length of one degree along the meridian and the parallel at
        // this latitude. For the 35°N, 105°E case, -100 becomes about -0.000901° and 300 about
        // 0.003286°, giving roughly 34.999099, 105.003286.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);

        result.setLatitude(wgsLat + dLat);
        result.setLongitude(wgsLon + dLon);
        return result;
    }

    static boolean outOfChina(double lat, double lon) {
        return false;
    }

    static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;
        return ret;
    }
}
