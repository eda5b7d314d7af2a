/*
 * Links to a receiver over Bluetooth Low Energy through the shared BleManager and its GATT
 * operator. connect starts a connection to the selected device's MAC. Once services are
 * discovered, the write characteristic is found by UUID, read if readable, and subscribed to if it
 * notifies. After that, notifications feed the base class's handleReceivedData and sendData
 * writes packets to the same characteristic. writeCharacteristic is set only in
 * findWriteCharacteristic, so sending needs service discovery to have completed.
 */
package com.cyroto.gnssserver.location;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.device.driver.bluetooth.BleGattOperator;
import com.cyroto.gnssserver.device.driver.bluetooth.BleManager;
import com.cyroto.gnssserver.device.driver.bluetooth.BluetoothCallback;
import com.cyroto.gnssserver.sdk.receiver.device.DeviceManager;

import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothConnection extends BaseConnection implements BluetoothCallback {

    /**
     * When notifications are toggled, only a characteristic with this UUID also gets its client
     * configuration descriptor written.
     */
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Compared against characteristic UUID strings ignoring case.
     */
    private String WRITE_CHARACTERISTIC_UUID = "0000fff6-0000-1000-8000-00805f9b34fb";

    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;

    private BleGattOperator getGattManager() {
        return BleManager.getInstance().getGattOperator();
    }

    /**
     * 查找写特征值
     */
    private boolean findWriteCharacteristic(List<BluetoothGattService> gattService) {
        // Walks every service and takes the first characteristic whose UUID matches. If none
        // matches, it leaves the field unchanged and returns false.
        for (BluetoothGattService gattService1 : gattService)
            for (BluetoothGattCharacteristic characteristic : gattService1.getCharacteristics()) {
                String uuid = characteristic.getUuid().toString();
                if (WRITE_CHARACTERISTIC_UUID.equalsIgnoreCase(uuid)) {
                    writeCharacteristic = characteristic;
                    return true;
                }
            }
        return false;

    }

    /**
     * 设置特征值
     */
    private boolean setupCharacteristic(BluetoothGattCharacteristic characteristic) {
        final int charaProp = characteristic.getProperties();

        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            // A previously subscribed characteristic is unsubscribed and cleared before the read,
            // so at most one stays subscribed.
            if (notifyCharacteristic != null) {
                setNotification(notifyCharacteristic, false);
                notifyCharacteristic = null;
            }
            getGattManager().readCharacteristic(characteristic);
        }
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            notifyCharacteristic = characteristic;
            setNotification(characteristic, true);
        }
        return true;
    }

    private void setNotification(BluetoothGattCharacteristic notifyCharacteristic, boolean enable) {
        // Local notification delivery is toggled first; the descriptor write to the remote device
        // only happens for NOTIFY_CHARACTERISTIC_UUID.
        getGattManager().setCharacteristicNotification(notifyCharacteristic, enable);
        if (NOTIFY_CHARACTERISTIC_UUID.equals(notifyCharacteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = notifyCharacteristic
                    .getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
            descriptor
                    .setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            getGattManager().writeDescriptor(descriptor);
        }
    }

    @Override
    public boolean connect(Context context) {
        // Fails immediately when no device name is selected. Otherwise it publishes the selected
        // MAC and name to the observable fields and connects using the application context instead
        // of the argument. The result covers only the connection request; services arrive later
        // through onServicesDiscovered.
        String device_name = DeviceManager.getSelectedBluetoothName();
        if (device_name == null || device_name.isEmpty()) {
            return false;
        }
        DeviceManager.emSelectedBluetoothMac.setValue(DeviceManager.getSelectedBluetoothMac());
        DeviceManager.emSelectedBluetoothName.setValue(DeviceManager.getSelectedBluetoothName());

        String deviceMac = DeviceManager.getSelectedBluetoothMac();
        Context context1 = GnssToolApp.getInstance().getContext();
        return BleManager.getInstance().connect(context1, deviceMac);

    }

    @Override
    public void disConnect() {
        BleManager.getInstance().disconnect();
    }

    @Override
    public boolean sendData(DataPacket data) {
        // writeCharacteristic stays null until services have been discovered.
        return getGattManager().writeCharacteristic(writeCharacteristic, data.bytes);

    }

    @Override
    public boolean onServicesDiscovered(List<BluetoothGattService> gattServices) {
        // Returns false when no matching write characteristic exists, and the characteristic is
        // then not set up.
        if (!findWriteCharacteristic(gattServices))
            return false;
        return setupCharacteristic(writeCharacteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Each notification's value goes straight to the base handler without buffering here.
        handleReceivedData(characteristic.getValue());
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {

    }

}
