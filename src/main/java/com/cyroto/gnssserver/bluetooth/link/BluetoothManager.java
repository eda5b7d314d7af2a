/*
 * Looks up already paired Bluetooth devices by MAC address or by name, and hands connecting,
 * sending, disconnecting and listener registration to the shared BluetoothClassicConnection
 * instance. A single instance is created lazily. The constructor captures the connection and the
 * default adapter once, while the pairing checks and getAddressByName fetch the default adapter
 * again on every call. Connecting by name first resolves the name to an address among bonded
 * devices, so an unpaired device can only be reached through connectByAddress.
 */
package com.cyroto.gnssserver.bluetooth.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

import java.util.Set;

public class BluetoothManager {

    private static volatile BluetoothManager instance;

    /**
     * Singleton obtained once; every connect, send, disconnect and listener call below goes to
     * this same object.
     */
    private BluetoothClassicConnection connection;
    /**
     * Captured once and used only by connectByName and connectByAddress; the lookup methods fetch
     * the default adapter themselves.
     */
    private BluetoothAdapter adapter;

    /**
     * Double-checked locking on a volatile field, so another thread sees a fully built
     * instance.
     */
    public static BluetoothManager getInstance() {
        if (null == instance) {
            synchronized (BluetoothManager.class) {
                if (null == instance) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    private BluetoothManager() {
        connection = BluetoothClassicConnection.getInstance();
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 判断地址是否已经配对过
     *
     * @param address 需要判断的蓝牙的mac地址
     * @return 是否已经配对过
     */
    public boolean hasBondedAddress(String address) {
        boolean hasBondedAddr = false;
        BluetoothAdapter dAdapter = BluetoothAdapter.getDefaultAdapter();
        if (dAdapter == null) {
            // 无蓝牙适配器时仍返回true
            return true;
        }
        Set<BluetoothDevice> pairedDevices = dAdapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            // Only the address is compared, so devices without a name are still checked.
            if (device == null) {
                continue;
            }
            // The match ignores case, so "aa:bb:..." and "AA:BB:..." are equal. The first match
            // stops the scan, and a null address matches nothing.
            if (device.getAddress().equalsIgnoreCase(address)) {
                hasBondedAddr = true;
                break;
            }
        }
        return hasBondedAddr;
    }

    /**
     * 判断蓝牙名称是否有匹配
     *
     * @param name 需要判断的蓝牙的蓝牙名称
     */
    public boolean hasBondedName(String name) {
        boolean hasBondedAddr = false;
        BluetoothAdapter dAdapter = BluetoothAdapter.getDefaultAdapter();
        if (dAdapter == null) {
            // Unlike hasBondedAddress, a missing adapter means false here.
            return hasBondedAddr;
        }
        Set<BluetoothDevice> pairedDevices = dAdapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            if (device == null || device.getName() == null) {
                continue;
            }
            // Devices with a null name were skipped above; names are compared ignoring case.
            if (device.getName().equalsIgnoreCase(name)) {
                hasBondedAddr = true;
                break;
            }
        }
        return hasBondedAddr;
    }

    @Nullable
    public String getAddressByName(@NonNull String name) {
        BluetoothAdapter dAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = dAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (device == null || device.getName() == null) {
                    continue;
                }
                // Returns the first case-insensitive name match. If several paired devices share
                // the name, which address comes back depends on the bonded set's iteration order;
                // null comes back when nothing matches.
                if (device.getName().equalsIgnoreCase(name)) {
                    return device.getAddress();
                }
            }
        }
        return null;
    }

    /**
     * 根据蓝牙名称进行连接，目前只支持已配对过的
     *
     * @param addr 蓝牙名称
     */
    public boolean connectByName(String addr, boolean secure) {
        try {
            //找出需要的蓝牙信息
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            String address = "";
            for (BluetoothDevice device : pairedDevices) {
                if (device == null) {
                    continue;
                }
                if (device.getName() == null) {
                    continue;
                }
                // Unlike hasBondedName and getAddressByName, this match is case-sensitive, so a
                // name that differs only in case is not found and the method returns false.
                if (device.getName().equals(addr)) {
                    address = device.getAddress();
                    break;
                }
            }
            // An address that is still empty means no paired device carries the name, so no
            // connection is attempted.
            if (TextUtils.isEmpty(address)) {
                return false;
            }
            //连接
            BluetoothDevice device = adapter.getRemoteDevice(address);
            return connection.connect(device, secure);
        } catch (Exception e) {
            // Any failure during lookup or connect is logged and reported as false rather than
            // thrown.
            ReceiverLogger.logException(e);
            return false;
        }
    }

    /**
     * 根据蓝牙地址连接蓝牙
     *
     * @param address 蓝牙地址
     */
    public boolean connectByAddress(String address, boolean secure) {
        //连接
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // There is no try block here, so exceptions from getRemoteDevice, such as for a malformed
        // address, reach the caller. The device need not be paired for this lookup.
        return connection.connect(device, secure);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 发送消息
     *
     * @param dataPacket 需要发送的消息
     */
    public boolean sendData(@NonNull DataPacket dataPacket) {
        return connection.sendData(dataPacket);
    }

    /**
     * 设置连接监听
     *
     * @param connectionListener 需要设置的连接监听
     */
    public void setConnectionListener(@Nullable ConnectionListener connectionListener) {
        connection.setListener(connectionListener);
    }
}
