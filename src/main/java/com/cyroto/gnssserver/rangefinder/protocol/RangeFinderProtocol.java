/*
 * Decodes notifications from a rangefinder that reports distance and pitch on separate GATT
 * characteristics. A distance notification only updates the cached value. An inclination
 * notification completes a pair and posts it through RangeFinderPoster, so one result goes out per
 * inclination update, using the latest distance. Both values arrive as 4-byte little-endian
 * floats.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;

import com.cyroto.gnssserver.app.LogWrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class RangeFinderProtocol {

    private RangeFinderProtocol() {
    }

    private static volatile RangeFinderProtocol instance;

    public static RangeFinderProtocol getInstance() {
        if (instance == null) {
            synchronized (RangeFinderProtocol.class) {
                if (instance == null) {
                    instance = new RangeFinderProtocol();
                }
            }
        }
        return instance;
    }

    /**
     * Single-character command strings for the device; the caller decides how they are written.
     */
    public String getStopCommand() {
        return "o";
    }

    public String getStartCommand() {
        return "g";
    }

    /**
     * Last distance seen. It stays 0.0 until the first distance notification, so an inclination
     * that arrives first is posted with distance 0.0.
     */
    private double distance = 0.0;

    public static final UUID SERVICE_UUID = UUID.fromString("3ab10100-f831-4395-b29d-570977d5bf94");
    public static final UUID DISTANCE_UUID = UUID.fromString("3ab10101-f831-4395-b29d-570977d5bf94");       //距离
    public static final UUID WRITE_UUID = UUID.fromString("3ab10102-f831-4395-b29d-570977d5bf94");
    public static final UUID INCLINATION_UUID = UUID.fromString("3ab10103-f831-4395-b29d-570977d5bf94");    //俯仰角
    public static final UUID STATUS_UUID = UUID.fromString("3ab10104-f831-4395-b29d-570977d5bf94");
    public static final UUID CONFIG_UUID = UUID.fromString("3ab10109-f831-4395-b29d-570977d5bf94");
    public static final UUID RESET_UUID = UUID.fromString("3ab1010A-f831-4395-b29d-570977d5bf94");
    /**
     * Standard Client Characteristic Configuration descriptor UUID.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @TargetApi(18)
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        try {
            if (characteristic.getUuid().equals(DISTANCE_UUID)) {
                final byte[] data = characteristic.getValue();
                // Reads the first four bytes as a little-endian float: bytes 00 00 20 41 give
                // 0x41200000, which is 10.0.
                distance = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            } else if (characteristic.getUuid().equals(INCLINATION_UUID)) {
                // The inclination is passed on as decoded, with no unit conversion here.
                final double inclination = ByteBuffer.wrap(characteristic.getValue()).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                RangeFinderPoster.postRangeResult(distance, inclination);
            }
        } catch (NullPointerException e) {
            LogWrapper.printException(e);
        }
    }
}
