/*
 * Stand-in for the correction-service SDK's NMEA coordinate helper: turns an NMEA ddmm.mmmm (or
 * dddmm.mmmm) field into decimal degrees; an empty or malformed field gives 0.
 */
package com.cyrenex.android.common.util;

public class NmeaLocationConversion {

    public static double nmeaToDot(String nmea) {
        try {
            double value = Double.parseDouble(nmea.trim());
            int degrees = (int) (value / 100);
            return degrees + (value - degrees * 100) / 60.0;
        } catch (Exception e) {
            return 0;
        }
    }
}
