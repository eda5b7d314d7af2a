/*
 * Numeric conversions: angles to NMEA ddmm.mmmm form, fixed-scale rounded division, and
 * little-endian int-to-bytes.
 */
package com.cyroto.gnssserver.util;

import java.math.BigDecimal;

public class NumberUtils {
    public static double radiansToNmea(double radians) {
        return degreesToNmea(Math.toDegrees(radians));
    }

    /**
     * Splits the absolute value into whole degrees and decimal minutes, then restores the sign.
     * For example, 12.5 gives 1230.0 and -12.5 gives -1230.0.
     */
    public static double degreesToNmea(double degrees) {
        int sign = degrees < 0 ? -1 : 1;
        degrees = Math.abs(degrees);
        double d = Math.floor(degrees);
        double m = (degrees - d) * 60.0;
        return sign * (d * 100 + m);
    }

    public static double divideScaled(int dividend, int divisor, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero.");
        if (divisor == 0)
            throw new IllegalArgumentException("The divisor is zero.");
        BigDecimal b1 = new BigDecimal(Integer.toString(dividend));
        BigDecimal b2 = new BigDecimal(Integer.toString(divisor));
        // Half-up rounding at the given scale, so 2/3 with scale 2 gives 0.67 and 1/3 gives 0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Lowest byte first. The arithmetic shift of the top byte is harmless, because the cast keeps
     * only 8 bits.
     */
    public static byte[] intToBytes(int num) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (num & 0xff);
        bytes[1] = (byte) ((num & 0xff00) >> 8);
        bytes[2] = (byte) ((num & 0xff0000) >> 16);
        bytes[3] = (byte) ((num & 0xff000000) >> 24);
        return bytes;
    }

}
