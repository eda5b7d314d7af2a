/*
 * Stand-in for the correction-service SDK's NMEA library: a UTC date field "ddmmyy".
 */
package com.cyrenex.android.common.util.nmea.util;

import com.cyrenex.android.common.util.nmea.parser.ParseException;

import java.util.Calendar;
import java.util.TimeZone;

public class Date {
    private final int day;
    private final int month;
    private final int year;

    public Date(String date) {
        try {
            day = Integer.parseInt(date.substring(0, 2));
            month = Integer.parseInt(date.substring(2, 4));
            year = 2000 + Integer.parseInt(date.substring(4, 6));
        } catch (Exception e) {
            throw new ParseException("bad date: " + date, e);
        }
    }

    public java.util.Date toDate() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }
}
