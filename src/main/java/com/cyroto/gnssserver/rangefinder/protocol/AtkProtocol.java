/*
 * Parses the ATK rangefinder's ASCII-framed notifications into distance and inclination and
 * publishes them through RangeFinderPoster. It also supplies the command strings the GATT handler
 * sends. A frame must start with "ATD" followed by two four-char big-endian fields.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;

import java.util.UUID;

public class AtkProtocol {

    private AtkProtocol() {}

    private static volatile AtkProtocol instance;

    public static AtkProtocol getInstance() {
        if (instance == null) {
            synchronized (AtkProtocol.class) {
                if (instance == null) {
                    instance = new AtkProtocol();
                }
            }
        }
        return instance;
    }

    public String getCloseCommand() {
        return "ATK001#";
    }

    public String getInitCommand() {
        return "ATK001#";
    }


    public static final UUID SERVICE_UUID = UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000FFB1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000FFB2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * Combines chars start to end-1 as big-endian base-256 digits, so chars 0x00 0x01 0x86 0xA0
     * give 100000. Each char is expected to be 0 to 255. With four chars, a first char of 0x80 or
     * more wraps the int negative.
     */
    private int parseDigits(String data, int start, int end) {
        int s = 0;
        final char[] dataBytes = data.toCharArray();
        for (int i = start; i < end; ++i) {
            s = s * 0x100 + dataBytes[i];
        }
        return s;
    }


    @TargetApi(18)
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        try {
            final UUID uuid = characteristic.getUuid();
            if (!uuid.equals(NOTIFY_UUID)) {
                return;
            }
            final byte[] data = characteristic.getValue();
            // Masking with 0xFF maps each signed byte to 0..255; without it, byte -1 would become
            // char 0xFFFF.
            final char[] arr = new char[data.length];
            for (int i=0; i<arr.length; ++i) {
                arr[i] = (char)(0xFF& data[i]);
            }
            final String ATD = new String(arr);
            if (TextUtils.isEmpty(ATD))
                return;
            if (!ATD.startsWith("ATD"))
                return;
            // Distance is chars 3 to 6 divided by 10000, so 100000 gives 10.0. Inclination is
            // chars 7 to 10 in tenths of a degree, converted to radians, so 900 gives 90.0
            // degrees, about 1.5708. Frames shorter than 11 chars throw inside parseDigits and end
            // in the catch below.
            final double distance = parseDigits(ATD,3,7) / 10000.0;
            final double inclination = Math.toRadians(parseDigits(ATD,7,11) / 10.0f);
            RangeFinderPoster.postRangeResult(distance, inclination);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
