/*
 * Lenient string-to-number parsing: unparsable input is logged and replaced by a default, plus
 * UTF-8 decoding of bytes.
 */
package com.cyroto.gnssserver.util;

import com.cyroto.gnssserver.app.LogWrapper;

import java.io.UnsupportedEncodingException;

public class ParseUtils {
    public static int parseInt(String sParam) {
        return parseIntWithDefault(sParam, 0);
    }

    public static int parseIntWithDefault(String sParam, int nDefaultValue) {
        if (sParam == null) {
            return nDefaultValue;
        }
        try {
            // Integer.valueOf does not trim whitespace, so " 5" falls back to the default.
            return Integer.valueOf(sParam);
        } catch (Exception ex) {
            LogWrapper.printException(ex);
            return nDefaultValue;
        }
    }

    public static double parseDouble(String sParam) {
        return parseDoubleWithDefault(sParam, 0);
    }

    /**
     * A null input throws inside valueOf and is caught, so it also returns the default.
     */
    public static double parseDoubleWithDefault(String sParam, int nDefaultValue) {
        try {
            return Double.valueOf(sParam);
        } catch (Exception ex) {
            LogWrapper.printException(ex);
            return nDefaultValue;
        }
    }

    public static String bytesToString(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always supported, so in practice this fallback to the platform charset is
            // not reached.
            return new String(bytes);
        }
    }

}
