/*
 * Bluetooth Low Energy link built on the shared BleConnectionManager. connect copies the selected
 * device into ReceiverSettings and asks the manager to connect by MAC address. checkServices
 * receives the discovered services, finds the characteristic matching characteristicUuid, stores
 * it as rxCharacteristic, queues a read and subscribes to notifications. Notified values arrive in
 * onCharacteristicReceived and are passed to the listener. send writes to rxCharacteristic, so it
 * needs a successful checkServices first.
 */
package com.cyroto.gnssserver.connection2;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.ble.BleCallback;
import com.cyroto.gnssserver.connection.ble.BleConnectionManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

import java.util.List;
import java.util.UUID;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConnection extends BaseConnection implements BleCallback {

    /**
     * Looked up on each use rather than cached, so it always follows whatever GATT client the
     * manager currently holds.
     */
    private com.cyroto.gnssserver.connection.ble.BleConnection getBleManager() {
        return BleConnectionManager.getInstance().getConnection();
    }

    @Override
    public boolean connect(Context context) {
        // The value checked here comes from getSelectedBluetoothName; a null or empty name aborts
        // before any setting is written. The address actually used comes from
        // getSelectedBluetoothMac.
        String bleMac = ReceiverSettings.getSelectedBluetoothName();
        if (bleMac == null || bleMac.isEmpty()) {
            return false;
        }

        // Copies the selected MAC and name into the em settings before the connect attempt.
        ReceiverSettings.emSelectedBluetoothMac.setValue(ReceiverSettings.getSelectedBluetoothMac());
        ReceiverSettings.emSelectedBluetoothName.setValue(ReceiverSettings.getSelectedBluetoothName());

        String bleAddress = ReceiverSettings.getSelectedBluetoothMac();

        // Status, services and notified values of the GATT link come back to this link.
        BleConnectionManager.getInstance().setListener(this);
        BleConnectionManager.getInstance().setCallback(this);

        // Uses the application context from GnssToolApp; the context argument is not used.
        Context ctx = GnssToolApp.getInstance().getContext();
        return BleConnectionManager.getInstance().connect(ctx, bleAddress);
    }

    @Override
    public void disConnect() {
        BleConnectionManager.getInstance().disconnect();
    }

    @Override
    public boolean send(DataPacket packet) {
        // rxCharacteristic stays null until checkServices finds a match.
        return getBleManager().writeData(rxCharacteristic, packet.buffer);
    }

    private String characteristicUuid = "0000fff6-0000-1000-8000-00805f9b34fb";

    private BluetoothGattCharacteristic rxCharacteristic;
    /**
     * Tracks the characteristic whose notifications are on; enableCharacteristic switches the old
     * one off and clears it before subscribing again, so one subscription is kept at a time.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * Walks services in order and stops at the first matching characteristic, so the first service
     * that exposes the UUID wins. Returning false leaves rxCharacteristic unchanged.
     */
    private boolean findCharacteristic(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {

                String uuid = characteristic.getUuid().toString();
                if (characteristicUuid.equalsIgnoreCase(uuid)) {
                    rxCharacteristic = characteristic;
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Queues a read of the characteristic when readable and then subscribes to it when it notifies,
     * switching off any earlier subscription first; it always returns true.
     */
    private boolean enableCharacteristic(BluetoothGattCharacteristic characteristic) {
        int properties = characteristic.getProperties();

        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            if (notifyCharacteristic != null) {
                setNotify(notifyCharacteristic, false);
                notifyCharacteristic = null;
            }
            getBleManager().enqueueRead(characteristic);
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            notifyCharacteristic = characteristic;
            setNotify(characteristic, true);
        }

        return true;
    }

    /**
     * Always toggles notifications through the manager. The descriptor value is also written to
     * the device, but only when the characteristic's UUID equals SERVICE_UUID.
     */
    private void setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        getBleManager().setNotification(characteristic, enable);
        if (SERVICE_UUID.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DESCRIPTOR_UUID);
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            getBleManager().writeDescriptor(descriptor);
        }
    }

    /**
     * Returns false when no characteristic matches; otherwise it returns enableCharacteristic's
     * result, which is true.
     */
    @Override
    public boolean checkServices(List<BluetoothGattService> services) {
        if (!findCharacteristic(services)) {
            return false;
        }

        return enableCharacteristic(rxCharacteristic);
    }

    /**
     * Passes the characteristic's current value bytes straight to the listener.
     */
    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        onDataReceived(characteristic.getValue());
    }

    /**
     * setNotify compares characteristic UUIDs against SERVICE_UUID and looks up the notification
     * descriptor by DESCRIPTOR_UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic btBuffer) {

    }

}
