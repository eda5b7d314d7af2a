/*
 * Frames and decodes the request/reply protocol of the Bosch GLM range finders. A request is the
 * mode byte 0xC0, a command byte, a payload length (0 here) and a CRC-8 of the bytes before it. A
 * reply is a status byte, a payload length, the payload and a CRC-8. The reply to a measurement
 * carries the distance as an unsigned 32-bit little-endian count of 0.05 mm, posted through
 * RangeFinderPoster with inclination 0. Incoming bytes may arrive split or joined, so they are
 * buffered until a whole frame is found. A frame with a bad CRC is dropped whole, so that reading
 * goes on at the next frame start; a header announcing too long a frame is skipped byte by byte.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

import java.io.ByteArrayOutputStream;

public abstract class BleProtocol {

    private static final int FRAME_MODE = 0xC0;
    private static final int COMMAND_MEASURE = 0x40;
    private static final int COMMAND_LASER_ON = 0x41;
    private static final int CRC_POLYNOMIAL = 0xA6;
    private static final int CRC_INIT = 0xAA;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /**
     * The longest reply frame the device sends; a header announcing more is taken as noise.
     */
    protected abstract int getReadPacketSize();

    protected abstract int getWritePacketSize();

    /**
     * Switches the laser on, so the device is ready to measure.
     */
    public byte[] getInitCommand() {
        return buildRequest(COMMAND_LASER_ON);
    }

    /**
     * Triggers one measurement; its reply carries the distance.
     */
    public byte[] getCollectionCommand() {
        return buildRequest(COMMAND_MEASURE);
    }

    public synchronized void handleData(byte[] data) {
        if (data == null) {
            return;
        }
        pending.write(data, 0, data.length);
        byte[] buffer = pending.toByteArray();
        int start = 0;
        while (buffer.length - start >= 3) {
            int length = buffer[start + 1] & 0xFF;
            int frameLength = length + 3;
            if (frameLength > getReadPacketSize()) {
                start++;
                continue;
            }
            if (buffer.length - start < frameLength) {
                break;
            }
            if (crc8(buffer, start, frameLength - 1) == (buffer[start + frameLength - 1] & 0xFF)) {
                onReply(buffer[start] & 0xFF, buffer, start + 2, length);
            }
            start += frameLength;
        }
        pending.reset();
        pending.write(buffer, start, buffer.length - start);
    }

    private void onReply(int status, byte[] buffer, int offset, int length) {
        // Status 0 is success; only a 4-byte payload is a distance.
        if (status != 0 || length != 4) {
            return;
        }
        long count = (buffer[offset] & 0xFFL)
                | (buffer[offset + 1] & 0xFFL) << 8
                | (buffer[offset + 2] & 0xFFL) << 16
                | (buffer[offset + 3] & 0xFFL) << 24;
        RangeFinderPoster.postRangeResult(count * 0.05 / 1000.0, 0);
    }

    private static byte[] buildRequest(int command) {
        byte[] frame = new byte[]{(byte) FRAME_MODE, (byte) command, 0, 0};
        frame[3] = (byte) crc8(frame, 0, 3);
        return frame;
    }

    private static int crc8(byte[] data, int offset, int length) {
        int crc = CRC_INIT;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ CRC_POLYNOMIAL) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }
}
