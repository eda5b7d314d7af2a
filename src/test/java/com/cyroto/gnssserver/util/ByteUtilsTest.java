/*
 * Checks ByteUtils on small hand-built arrays: XOR checksums over a frame's leading bytes, and bit
 * fields read across byte boundaries.
 */
package com.cyroto.gnssserver.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame checks that the APIS correction frames and the SWAS upload rest on. */
@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {

    @Test
    public void checksumCoversBytesBeforeItsPosition() {
        byte[] frame = {0x24, 0x10, 0x01, 0x7F, 0, 0x55};
        // Slot 4 takes the XOR of bytes 0 to 3.
        ByteUtils.setChecksum(frame, 4);
        assertEquals((byte) (0x24 ^ 0x10 ^ 0x01 ^ 0x7F), frame[4]);
        assertEquals(0x55, frame[5]);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void checksumPastTheEndIsRefused() {
        ByteUtils.xorChecksum(new byte[4], 2, 3);
    }

    @Test
    public void bitsAreReadMostSignificantFirstAcrossBytes() {
        byte[] bytes = {(byte) 0xA0, (byte) 0x0F, (byte) 0xF0};
        // 0xA0 begins with bits 101, giving 5; bits 12 to 19 join the low half of 0x0F and the
        // high half of 0xF0, giving 0xFF.
        assertEquals(5, ByteUtils.bitsToInt(bytes, 0, 3));
        assertEquals(0xFF, ByteUtils.bitsToInt(bytes, 12, 8));
    }
}
