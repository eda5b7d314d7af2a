/*
 * A thin singleton wrapper that forwards connection requests and listener setup to the shared
 * BleConnection, adding a lookup from device name to address.
 */
package com.cyroto.gnssserver.connection.ble;

import android.content.Context;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;

/**
 * 蓝牙4.0连接管理，单例
 *
 */
public class BleConnectionManager {
    private static volatile BleConnectionManager instance;
    public static BleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BleConnectionManager();
                }
            }
        }
        return instance;
    }

    private final BleConnection connection;
    private BleConnectionManager() {
        connection = BleConnection.getInstance();
    }

    public boolean connect(Context context, String address) {
        return connection.connect(context, address);
    }

    /**
     * The name is resolved to an address through the classic Bluetooth manager; if that yields
     * null, BleConnection.connect logs it and returns false without starting a connection.
     */
    public boolean connectByName(Context context, String name) {
        String address = BluetoothManager.getInstance().getAddressByName(name);
        return connection.connect(context, address);
    }

    /**
     * Reports DIS_CONNECTED to the listener and releases the GATT client, as
     * BleConnection.disconnect does.
     */
    public void disconnect() {
        connection.disconnect();
    }

    public BleConnection getConnection() {
        return connection;
    }

    public void setListener(ConnectionListener listener) {
        connection.setListener(listener);
    }

    public void setCallback(BleCallback callback) {
        connection.setCallback(callback);
    }
}
