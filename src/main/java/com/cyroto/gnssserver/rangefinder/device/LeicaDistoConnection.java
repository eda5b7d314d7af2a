/*
 * Drives a Bluetooth LE range finder through RangeFinderProtocol's GATT service. checkServices
 * requires the distance characteristic, enables indications on it, and queues the write
 * characteristic and the optional ones with the connection's pushPending. Each later
 * descriptor-write callback enables indications on the characteristic it names. Commands are
 * written to the config characteristic, which is looked up afresh on each write, and received
 * values go to the RangeFinderProtocol singleton.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.rangefinder.protocol.RangeFinderProtocol;

import java.util.List;
import java.util.UUID;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LeicaDistoConnection extends BleRangeFinderConnection {

    /**
     * There is no null check here, so callers must pass an existing characteristic.
     */
    private boolean enableIndication(BluetoothGattCharacteristic characteristic) {
        if (!getBluetoothConnection().setNotification(characteristic, true)) {
            return false;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(RangeFinderProtocol.CLIENT_CONFIG_UUID);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return getBluetoothConnection().writeDescriptor(descriptor);
    }

    private void subscribeCharacteristic(BluetoothGattCharacteristic characteristic) {
        getBluetoothConnection().pushPending(characteristic);
    }

    private boolean writeToUuid(UUID uuid, byte[] data) {
        // A missing service or config characteristic makes the write return false instead of
        // throwing.
        BluetoothGattCharacteristic configCharacteristic = findCharacteristic(uuid);
        if (configCharacteristic != null) {
            return getBluetoothConnection().writeData(configCharacteristic, data);
        } else {
            return false;
        }
    }

    @Nullable
    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        BluetoothGattService service = getBluetoothConnection().getService(RangeFinderProtocol.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(uuid);
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        return writeToUuid(RangeFinderProtocol.CONFIG_UUID, data);
    }

    @Override
    public void collection() {
        // String.getBytes encodes the command strings with the platform default charset.
        writeDataToDevice(RangeFinderProtocol.getInstance().getStartCommand().getBytes());
    }

    @Override
    public void readyCollection() {
        // Preparing for collection sends the protocol's stop command.
        writeDataToDevice(RangeFinderProtocol.getInstance().getStopCommand().getBytes());
    }

    @Override
    public boolean checkServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            // Only the first service with the protocol UUID is examined, and its outcome is
            // returned without looking at later services.
            if (service.getUuid().equals(RangeFinderProtocol.SERVICE_UUID)) {
                BluetoothGattCharacteristic distanceCharacteristic = service.getCharacteristic(RangeFinderProtocol.DISTANCE_UUID);
                // The distance characteristic is mandatory: without it, or when its indication
                // cannot be enabled, the check fails.
                if (distanceCharacteristic == null) {
                    return false;
                }

                boolean success = enableIndication(distanceCharacteristic);
                if (!success) {
                    return false;
                }
                subscribeCharacteristic(service.getCharacteristic(RangeFinderProtocol.WRITE_UUID));

                // The following characteristics may be absent
                if (service.getCharacteristic(RangeFinderProtocol.INCLINATION_UUID) != null) {
                    subscribeCharacteristic(service.getCharacteristic(RangeFinderProtocol.INCLINATION_UUID));
                    subscribeCharacteristic(service.getCharacteristic(RangeFinderProtocol.STATUS_UUID));
                }
                if (service.getCharacteristic(RangeFinderProtocol.RESET_UUID) != null) {
                    subscribeCharacteristic(service.getCharacteristic(RangeFinderProtocol.RESET_UUID));
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        RangeFinderProtocol.getInstance().onCharacteristicChanged(characteristic);
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {
        // Indications are enabled again for the characteristic reported with each finished
        // descriptor write.
        enableIndication(characteristic);
    }
}
