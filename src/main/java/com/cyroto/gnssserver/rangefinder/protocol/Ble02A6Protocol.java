/*
 * Single shared parser for the 02A6 BLE rangefinder. It fixes the packet sizes used by the
 * BleProtocol base and feeds raw notification bytes from one characteristic into the base's
 * handleData.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;

import com.cyroto.gnssserver.app.LogWrapper;

import java.util.UUID;

public class Ble02A6Protocol extends BleProtocol {

    private Ble02A6Protocol() {
    }

    private static volatile Ble02A6Protocol instance;

    public static Ble02A6Protocol getInstance() {
        if (instance == null) {
            synchronized (Ble02A6Protocol.class) {
                if (instance == null) {
                    instance = new Ble02A6Protocol();
                }
            }
        }
        return instance;
    }

    public static final UUID SERVICE_UUID = UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("02A6C0D1-0451-4000-B000-FB3210111989");
    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor, written to turn
     * notifications on.
     */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Reads and writes are both sized at 25 bytes per packet for this device.
     */
    @Override
    protected int getReadPacketSize() {
        return 25;
    }

    @Override
    protected int getWritePacketSize() {
        return 25;
    }

    @TargetApi(18)
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        try {
            final UUID uuid = characteristic.getUuid();
            // Notifications from any other characteristic are dropped, so only CHARACTERISTIC_UUID
            // bytes reach handleData.
            if (!uuid.equals(CHARACTERISTIC_UUID)) {
                return;
            }
            final byte[] data = characteristic.getValue();
            handleData(data);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
