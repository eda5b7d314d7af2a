/*
 * Drives the ATK rangefinder over BLE GATT. It finds the AtkProtocol service, subscribes to
 * notifications on two characteristics one after the other, sends ASCII commands, and hands every
 * incoming characteristic to the AtkProtocol parser. checkServices subscribes to WRITE_UUID from
 * the discovered service list. The write callback for that descriptor then subscribes to
 * NOTIFY_UUID, so the two subscriptions are chained rather than issued together. Commands go out
 * on NOTIFY_UUID as the bytes of the protocol's command strings.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.rangefinder.protocol.AtkProtocol;

import java.util.List;
import java.util.UUID;

@TargetApi(18)
public class AtkGattHandler extends BleRangeFinderConnection {

    /**
     * Subscribing takes two steps: enable local notification delivery, then write
     * ENABLE_NOTIFICATION_VALUE into the client configuration descriptor so the peripheral starts
     * sending. Returns false if either step fails or the descriptor is absent. True means only
     * that the descriptor write was started.
     */
    private boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        if (!getBluetoothConnection().setNotification(characteristic, true)) {
            return false;
        }
        final BluetoothGattDescriptor cccd = characteristic.getDescriptor(AtkProtocol.CLIENT_CONFIG_UUID);
        if (cccd == null)
            return false;
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return getBluetoothConnection().writeDescriptor(cccd);
    }

    private void requestRead(BluetoothGattCharacteristic characteristic) {
        getBluetoothConnection().enqueueRead(characteristic);
    }

    /**
     * Returns false when the service or characteristic is missing, without trying a write.
     */
    private boolean writeCharacteristic(UUID uuid, byte[] data) {
        final BluetoothGattCharacteristic characteristic = findCharacteristic(uuid);
        return characteristic != null && getBluetoothConnection().writeData(characteristic, data);
    }

    @Nullable
    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        final BluetoothGattService service = getBluetoothConnection().getService(AtkProtocol.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(uuid);
    }

    @Override
    public boolean checkServices(List<BluetoothGattService> services) {
        // Only the first service matching SERVICE_UUID is used. Returns false when none matches,
        // when WRITE_UUID is missing, or when subscribing fails.
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(AtkProtocol.SERVICE_UUID)) {
                BluetoothGattCharacteristic readChar = service.getCharacteristic(AtkProtocol.WRITE_UUID);
                if (readChar == null) {
                    return false;
                }
                if (!enableNotifications(readChar)) {
                    return false;
                }
                requestRead(readChar);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        AtkProtocol.getInstance().onCharacteristicChanged(characteristic);
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {
        // Completion of the WRITE_UUID descriptor write is the trigger for subscribing to
        // NOTIFY_UUID, so the second subscription starts only after the first one is done.
        // Descriptor writes for other characteristics are ignored here.
        BluetoothGattCharacteristic readChar = descriptor.getCharacteristic();
        if (readChar.getUuid().equals(AtkProtocol.WRITE_UUID)) {
            final BluetoothGattService service = getBluetoothConnection().getService(AtkProtocol.SERVICE_UUID);
            if (service == null) return;
            final BluetoothGattCharacteristic writeChar = service.getCharacteristic(AtkProtocol.NOTIFY_UUID);
            enableNotifications(writeChar);
        }
    }

    /**
     * 写入数据
     */
    @Override
    public boolean writeDataToDevice(byte[] data) {
        // Outgoing data goes to NOTIFY_UUID, the same characteristic the second subscription
        // listens on.
        return writeCharacteristic(AtkProtocol.NOTIFY_UUID, data);
    }

    @Override
    public void readyCollection() {
        // Sends the close command string as default-charset bytes; it holds the same text as the
        // init command.
        writeDataToDevice(AtkProtocol.getInstance().getCloseCommand().getBytes());
    }

    @Override
    public void collection() {
        // The init command is sent twice, with a 50 ms pause between the sends and none after the
        // last. Each write's result is ignored. An interrupted sleep is logged, and the second
        // send still happens.
        for (int i=0; i<2; ++i) {
            writeDataToDevice(AtkProtocol.getInstance().getInitCommand().getBytes());
            if (i < 2 - 1) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }
    }
}
