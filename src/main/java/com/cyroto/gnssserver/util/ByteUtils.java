/*
 * Byte-array helpers for building and reading binary messages: an XOR checksum, big-endian
 * bit-field extraction, little-endian writers, bounded copies, hex and charset conversion, and
 * IPv4 text-to-int packing. The methods are static and keep no state. Bounds are handled in one of
 * three ways: clamped silently, reported as a false return, or thrown as an exception, depending
 * on the method.
 */
package com.cyroto.gnssserver.util;

import com.cyroto.gnssserver.app.LogWrapper;

import java.nio.charset.Charset;

public class ByteUtils {

    /**
     * Computes the XOR of bytes 0 to pos-1 and stores it at index pos. For example, a message of
     * 0x01, 0x02, 0x03 followed by a slot gets 0x00. pos must be smaller than the array length.
     */
    public static void setChecksum(byte[] message, int pos) {
        byte checksum = xorChecksum(message, 0, pos);
        message[pos] = checksum;
    }

    /**
     * XORs count bytes starting at from. A null array or a range past the end is logged and then
     * thrown. A count of zero returns 0.
     */
    public static byte xorChecksum(byte[] msg, int from, int count) {
        if (msg == null) {
            String error = ByteUtils.class.getCanonicalName();
            LogWrapper.e(error);
            throw new NullPointerException(error);

        }
        if (msg.length >= from + count) {
            byte checksum = 0;
            for (int i = from; i < from + count; i++) {
                checksum ^= msg[i];
            }
            return checksum;
        } else {
            String error = ByteUtils.class.getCanonicalName() + "  pos";
            LogWrapper.e(error);
            throw new ArrayIndexOutOfBoundsException(error);
        }
    }

    public static byte[] toBytes(String text, String encoding) {
        return text.getBytes(Charset.forName(encoding));
    }

    public static byte[] toUtf8Bytes(String text) {
        return toBytes(text, "UTF-8");
    }

    /**
     * Reads bits MSB-first across byte boundaries; the inner loop reduces i to its bit index
     * within its byte (i mod 8). For example, byte 0xA5 (10100101) with BitPos 0 and bits 4 gives
     * binary 1010, which is 10.
     */
    public static int bitsToInt(byte[] bytes, int BitPos, int bits) {
        int ret = 0;
        for (int i = BitPos; i < BitPos + bits; i++) {
            int bitInByte = i;
            while (bitInByte >= 8) {
                bitInByte -= 8;
            }
            ret = (ret << 1) + ((bytes[i >> (3)] >> (7 - bitInByte)) & 0x1);
        }
        return ret;
    }

    public static String toStringWithCharset(byte[] bytes, String charsetName) {
        Charset charset = Charset.forName(charsetName);
        return new String(bytes, charset);
    }

    public static String toUtf8String(byte[] bytes) {
        return bytes == null ? null : toStringWithCharset(bytes, "UTF-8");
    }

    /**
     * Returns everything from start to the end of data.
     */
    public static byte[] copyFrom(byte[] data, int start) {
        return subArray(data, start, data.length - start);
    }

    /**
     * Clamps len to the bytes remaining after start. For example, with length 10, start 8 and len
     * 5, the result has 2 bytes.
     */
    public static byte[] subArray(byte[] data, int start, int len) {
        byte[] ret = null;
        if (start + len > data.length) {
            ret = new byte[data.length - start];
            System.arraycopy(data, start, ret, 0, data.length - start);
        } else {
            ret = new byte[len];
            System.arraycopy(data, start, ret, 0, len);
        }
        return ret;
    }

    /**
     * Writes the low 16 bits little-endian, so 0x1234 becomes 0x34, 0x12. It returns false without
     * writing when the two bytes do not fit.
     */
    public static boolean writeShortLE(byte[] data, int start, int val) {
        if (data.length < start + 2 || start < 0) {
            return false;
        }
        data[start] = (byte) (val & 0xFF);
        data[start + 1] = (byte) ((val >> 8) & 0xFF);
        return true;
    }

    /**
     * Writes all four bytes, lowest first. It returns false when start is negative or fewer than
     * four bytes remain.
     */
    public static boolean writeIntLE(byte[] data, int start, int val) {
        if (data.length < start + 4 || start < 0) {
            return false;
        }
        data[start] = (byte) (val & 0xFF);
        data[start + 1] = (byte) ((val >> 8) & 0xFF);
        data[start + 2] = (byte) ((val >> 16) & 0xFF);
        data[start + 3] = (byte) ((val >> 24) & 0xFF);
        return true;
    }

    /**
     * Returns false only when dest or the start indices are invalid. When src has fewer than count
     * bytes after srcStart, only the remainder is copied and the result is still true. When
     * srcStart equals src.length, nothing is copied.
     */
    public static boolean copyBytes(byte[] dest, int destStart, int count, byte[] src, int srcStart) {
        if (dest == null || src == null || dest.length < destStart + count || destStart < 0 || srcStart < 0) {
            return false;
        }
        if (src.length >= srcStart + count) {
            System.arraycopy(src, srcStart, dest, destStart, count);
        } else if (src.length >= srcStart) {
            System.arraycopy(src, srcStart, dest, destStart, src.length - srcStart);
        }
        return true;
    }

    public static int ipToInt(String ip) {
        if (ip == null) {
            return 0;
        }
        int ipInt = 0;
        try {
            String[] parts = ip.split("\\.");
            if (parts.length != 4) {
                return 0;
            }
            int[] ips = new int[4];
            ips[0] = Integer.parseInt(ip.substring(0, ip.indexOf(".")));
            ips[1] = Integer.parseInt(
                    ip.substring(ip.indexOf(".") + 1, ip.indexOf(".", ip.indexOf(".") + 1)));
            ips[2] = Integer.parseInt(ip.substring(ip.indexOf(".", ip.indexOf(".") + 1) + 1,
                    ip.lastIndexOf(".")));
            ips[3] = Integer.parseInt(ip.substring(ip.lastIndexOf(".") + 1));
            ipInt = (ips[0] << 24) + (ips[1] << 16) + (ips[2] << 8) + ips[3];

        } catch (Exception e) {
            LogWrapper.printException(e);
            return 0;
        }
        return ipInt;
    }

    /**
     * Masks to the unsigned value and zero-pads, so -1 gives "ff" and 5 gives "05".
     */
    public static String toHex(byte b) {
        String tmp = Integer.toHexString(b & 0xFF);
        if (tmp.length() == 1)
            tmp = "0" + tmp;
        return tmp;
    }

    /**
     * Parses two hex characters per byte, so "0aFF" gives 0x0A, 0xFF. With an odd length, the last
     * character is ignored.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] b = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            b[i] = (byte) (Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16) & 0xFF);
        }
        return b;
    }

    public static String removeSpaces(String s) {
        if (s == null) {
            return null;
        }
        return s.replace(" ", "");
    }
}
