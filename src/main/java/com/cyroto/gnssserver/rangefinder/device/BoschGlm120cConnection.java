/*
 * Drives a Bluetooth LE range finder through a single Ble02A6Protocol characteristic that both
 * sends indications and accepts commands. checkServices finds it and enables indications before
 * keeping it for writes. Once the connection reports success, an init command is written half a
 * second later. collection writes the collection command, and every received characteristic value
 * is handed to the Ble02A6Protocol singleton for parsing.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.rangefinder.protocol.Ble02A6Protocol;

import java.util.List;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BoschGlm120cConnection extends BleRangeFinderConnection {

    /**
     * Stays null until checkServices has enabled indications on the protocol characteristic; until
     * then every write returns false.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    private boolean enableIndication(@Nullable BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return false;
        }

        // Indications need both the local notification switch and the descriptor write on the
        // device; if either fails, the characteristic is not used.
        if (!getBluetoothConnection().setNotification(characteristic, true)) {
            return false;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Ble02A6Protocol.DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return getBluetoothConnection().writeDescriptor(descriptor);
    }

    private boolean writeToCharacteristic(byte[] data) {
        if (data == null) {
            return false;
        }

        if (writeCharacteristic != null) {
            return getBluetoothConnection().writeData(writeCharacteristic, data);
        } else {
            return false;
        }
    }

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus status) {
        // The base handler runs first, so the connection status is posted before the init command
        // is scheduled.
        super.onStatusChanged(status);
        if (status == EnumConnectionStatus.CONNECT_SUCCESED) {
            // The init write is deferred 500 ms on the app handler instead of running inside this
            // status callback.
            GnssToolApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeDataToDevice(Ble02A6Protocol.getInstance().getInitCommand());
                }
            }, 500);
        }
    }

    @Override
    public void readyCollection() {
    }

    @Override
    public void collection() {
        writeDataToDevice(Ble02A6Protocol.getInstance().getCollectionCommand());
    }

    @Override
    public boolean checkServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            if (service == null) {
                continue;
            }
            if (service.getUuid().equals(Ble02A6Protocol.SERVICE_UUID)) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (characteristic.getUuid().equals(Ble02A6Protocol.CHARACTERISTIC_UUID)) {
                        // The search stops at the first characteristic with the protocol UUID. Its
                        // indication result decides the whole check, and the characteristic is
                        // stored for writes only when that succeeded.
                        boolean ok = enableIndication(characteristic);
                        if (ok) {
                            writeCharacteristic = characteristic;
                        }
                        return ok;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        Ble02A6Protocol.getInstance().onCharacteristicChanged(characteristic);
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        return writeToCharacteristic(data);
    }
}
