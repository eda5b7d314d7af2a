/*
 * Stand-in for the correction-service SDK's NMEA library: altitude units by their NMEA letter.
 */
package com.cyrenex.android.common.util.nmea.util;

public enum Units {
    METER('M'),
    FEET('f');

    private final char symbol;

    Units(char symbol) {
        this.symbol = symbol;
    }

    public static Units valueOf(char symbol) {
        for (Units u : values()) {
            if (u.symbol == symbol) {
                return u;
            }
        }
        throw new IllegalArgumentException("unknown unit " + symbol);
    }
}
