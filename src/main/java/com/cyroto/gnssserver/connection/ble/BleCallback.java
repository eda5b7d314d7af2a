/*
 * Lets the owner of a BLE link judge the discovered GATT services, which decides whether the link
 * is reported as connected, and receive descriptor-write results and characteristic values.
 */
package com.cyroto.gnssserver.connection.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface BleCallback {
    boolean checkServices(List<BluetoothGattService> services);
    void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic);
    void onCharacteristicReceived(BluetoothGattCharacteristic characteristic);
}
