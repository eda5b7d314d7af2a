/*
 * Estimates the ground distance in metres between two points. It uses a flat (equirectangular)
 * approximation on a sphere of radius 6,367,000 m, scaling the longitude difference by the cosine
 * of the starting latitude. For example, one degree of latitude is about 111,125 m.
 */
package com.cyroto.gnssserver.util;

import com.cyroto.gnssserver.app.LogWrapper;

public class DistanceUtils {

    public static double distanceDegrees(double fromLon, double fromLat, double toLon, double toLat) {
        return distanceRadians(Math.toRadians(fromLon), Math.toRadians(fromLat), Math.toRadians(toLon), Math.toRadians(toLat));
    }

    /**
     * Inputs are in radians. Any exception is logged and yields 0.0.
     */
    public static double distanceRadians(double fromLon, double fromLat, double toLon, double toLat) {
        double distance;
        try {
            double latitudeDistance = Math.abs(fromLat - toLat) * 6367000.0;
            double longitudeDistance = Math.cos(Math.abs(fromLat)) * 6367000.0 * Math.abs(fromLon - toLon);
            distance = Math.hypot(longitudeDistance, latitudeDistance);
        } catch (Exception ex) {
            LogWrapper.printException(ex);
            distance = 0.0;
        }
        return distance;
    }
}
