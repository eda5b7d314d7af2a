/*
 * Stand-in for the correction-service SDK's date parser: date-time, date or epoch milliseconds.
 */
package com.cyrenex.android.net.security;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    public static Date parse(String text) throws ParseException {
        if (text.matches("\\d{9,}")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            try {
                return f.parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new ParseException("unparseable date: " + text, 0);
    }
}
