/*
 * Stand-in for the correction-service SDK's NMEA library: a UTC time field "hhmmss[.sss]".
 */
package com.cyrenex.android.common.util.nmea.util;

import com.cyrenex.android.common.util.nmea.parser.ParseException;

public class Time {
    private final int hour;
    private final int minutes;
    private final double seconds;

    public Time(String time) {
        try {
            hour = Integer.parseInt(time.substring(0, 2));
            minutes = Integer.parseInt(time.substring(2, 4));
            seconds = Double.parseDouble(time.substring(4));
        } catch (Exception e) {
            throw new ParseException("bad time: " + time, e);
        }
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public double getSeconds() {
        return seconds;
    }
}
