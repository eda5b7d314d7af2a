/*
 * Chooses the ReceiverLink implementation for a connection type and device. For the built-in
 * Android type, port-connect devices go to serial links first. After that, the special mark picks
 * a protocol-specific link, connection type 4 picks ConfigLocationConnection, and anything else
 * gets GpsConnection. Bluetooth splits into BLE and classic, Wi-Fi and demo map to one class each,
 * and any other type yields null.
 */
package com.cyroto.gnssserver.connection2;

import android.os.Build;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;

public class ConnectionFactory {

    /**
     * device is dereferenced in the Android and Bluetooth branches. getUsePortConnect is tested
     * before any special mark, so a port-connect device marked LT700T still gets a serial link
     * rather than UbxConnection.
     */
    @Nullable
    public static ReceiverLink create(ConnectionType connectionType, DeviceInfo device) {
        if (connectionType == ConnectionType.CONNECTION_ANDROID) {

            if(device.getUsePortConnect() == 1){
                return createSerial(device);
            }

            // Special marks are tested before getConnType, so a device marked LT60H with
            // connection type 4 gets SyncLocationConnection rather than ConfigLocationConnection.
            if (device.getSpecialMark() == EnumSpecialMark.LT600T_NEW || device.getSpecialMark() == EnumSpecialMark.LT60H_NEW) {
                return new SerialUbxConnection();
            } else if (device.getSpecialMark() == EnumSpecialMark.LT700T) {
                return new UbxConnection();
            }else if (device.getSpecialMark() == EnumSpecialMark.LT700TD){
                return new NmeaConfigConnection();
            }else if (device.getSpecialMark() == EnumSpecialMark.LT600TD) {
                return new CommandConnection();
            }else if (device.getSpecialMark() == EnumSpecialMark.LT701){
                return new UbxMessageConnection();
            }else if (device.getSpecialMark() == EnumSpecialMark.LT700H) {
                return new RestartLocationConnection();
            }else if(device.getSpecialMark() == EnumSpecialMark.LT60H) {
                return new SyncLocationConnection();
            }else if(device.getConnType() == 4){
                return new ConfigLocationConnection();
            }
            return new GpsConnection();

        } else if (connectionType == ConnectionType.CONNECTION_BLUETOOTH) {
            return createBluetooth(device);
        } else if(connectionType == ConnectionType.CONNECTION_WIFI) {
            return new DirectConnection();
        } else if (connectionType == ConnectionType.CONNECTION_DEMON) {
            return new DemoConnection();
        } else {
            return null;
        }
    }

    /**
     * Single-frequency RTK takes priority, so a device with that algorithm and the MODIFY_BAUDRATE
     * mark gets BusConnection.
     */
    private static ReceiverLink createSerial(DeviceInfo device) {
        if (device.getAlgorithm() == EnumAlgorithm.SINGLE_FREQUENCY_RTK) {
            return new BusConnection();
        } else {
            if (device.getSpecialMark() == EnumSpecialMark.MODIFY_BAUDRATE) {
                return new SerialConnection();
            } else {
                return new ReceiverConnection();
            }
        }
    }

    /**
     * BLE devices on Android below API 18 (JELLY_BEAN_MR2) yield null, so callers of create can
     * get null for a Bluetooth type too, not only for unknown types.
     */
    private static ReceiverLink createBluetooth(DeviceInfo device) {
        if (device.getIsBle() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return new BleConnection();
            } else {
                return null;
            }
        } else {
            return new BluetoothConnection();
        }
    }

}
