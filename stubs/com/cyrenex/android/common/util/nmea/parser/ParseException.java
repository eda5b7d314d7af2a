/*
 * Stand-in for the correction-service SDK's NMEA library: the unchecked error for a sentence or
 * field that can't be read.
 */
package com.cyrenex.android.common.util.nmea.parser;

public class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
