/*
 * Stand-in for the correction-service SDK's NMEA library: a position in decimal degrees with an
 * optional altitude in metres.
 */
package com.cyrenex.android.common.util.nmea.util;

public class Position {
    private final double latitude;
    private final double longitude;
    private double altitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
