/*
 * Stand-in for the correction-service SDK's NMEA library: the GGA fix quality indicator.
 */
package com.cyrenex.android.common.util.nmea.util;

import com.cyrenex.android.common.util.nmea.parser.ParseException;

public enum GpsFixQuality {
    INVALID(0),
    NORMAL(1),
    DGPS(2),
    PPS(3),
    RTK(4),
    FLOAT_RTK(5),
    ESTIMATED(6),
    MANUAL(7),
    SIMULATED(8);

    private final int value;

    GpsFixQuality(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public static GpsFixQuality valueOf(int value) {
        for (GpsFixQuality q : values()) {
            if (q.value == value) {
                return q;
            }
        }
        throw new ParseException("unknown fix quality " + value);
    }
}
