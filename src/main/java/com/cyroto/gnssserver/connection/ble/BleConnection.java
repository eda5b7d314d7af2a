/*
 * Manages a single Bluetooth LE GATT link and turns GATT events into ConnectionListener statuses
 * and BleCallback calls. connect starts the link. When the GATT server connects, services are
 * discovered and checkServices decides success or failure, which updateState maps onto state and
 * notifyStatus reports. Characteristic values go to the BleCallback, after which the next queued
 * read is issued. Descriptor-write completions are paired with characteristics pushed beforehand
 * through pushPending. Events that arrive with no listener or callback set are dropped.
 */
package com.cyroto.gnssserver.connection.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

import java.util.List;
import java.util.Stack;
import java.util.UUID;

/**
 * 蓝牙4.0连接，ble管理类
 *
 */
@TargetApi(18)
public class BleConnection {
    private static volatile BleConnection instance;

    public static BleConnection getInstance() {
        if (instance == null) {
            synchronized (BleConnection.class) {
                if (instance == null) {
                    instance = new BleConnection();
                }
            }
        }
        return instance;
    }

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt gatt;
    private String address;
    private ConnectionListener listener;
    private BleCallback callback;
    /**
     * Internal link states; their numbers are only compared within this class.
     */
    private static final int NONE = 0;
    private static final int CONNECTING = 2;
    private static final int CONNECTED = 1;
    private static final int DISCONNECTING = 3;
    private static final int FAILED = 4;

    /**
     * connect sets CONNECTING, handleDisconnect sets DISCONNECTING, and updateState moves to
     * CONNECTED, FAILED or NONE on GATT outcomes.
     */
    private int state = NONE;

    /**
     * Characteristics pushed by pushPending for descriptor writes in progress; each
     * onDescriptorWrite pops the top one, so the latest pushed is paired first. Cleared on
     * disconnect and at each service discovery.
     */
    private Stack<BluetoothGattCharacteristic> pendingCharacteristics = new Stack<>();
    /**
     * Characteristics waiting to be read; one is popped after each handled value, so the latest
     * queued is read first.
     */
    private Stack<BluetoothGattCharacteristic> readQueue = new Stack<>();
    /**
     * True while a started read awaits onCharacteristicRead.
     */
    private boolean reading;

    /**
     * Keeps the BluetoothManager once obtained but fetches the adapter on every call; returns
     * false below API 18 or when either is unavailable, which makes connect fail.
     */
    private boolean initialize(Context context) {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogWrapper.e( "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogWrapper.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * <p>
     * * @param address The device address of the destination device.
     *
     * <p>
     * * @return Return true if the connection is initiated successfully. The
     * connection result * is reported asynchronously through the *
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * * callback.
     */
    public boolean connect(Context context, final String address) {
        // Set first, so any GATT failure during this attempt maps through updateState to NONE and
        // is reported as CONNECT_FAILE, not CONNECT_LOSE.
        state = CONNECTING;
        if (!initialize(context)) {
            LogWrapper.e("Unable to initialize Bluetooth");
            return false;
        }
        if (bluetoothAdapter == null || address == null) {
            LogWrapper.e("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Previously connected device. Try to reconnect.
        if (this.address != null && address.equals(this.address)
                && gatt != null) {
            // Reuses the held GATT for the same address; because close nulls gatt, this applies
            // only when nothing has closed it since the last connect.
            LogWrapper.d("Trying to use an existing mBluetoothGatt for connection.");
            return gatt.connect();
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // The outcome arrives later in gattCallback, so true only means the attempt started.
        gatt = device.connectGatt(context, false, gattCallback);
        LogWrapper.d("BleService mac:" + address);
        this.address = address;
        return true;
    }

    /**
     * handleDisconnect must run before close: it marks DISCONNECTING and sends DIS_CONNECTED, so a
     * STATE_DISCONNECTED event arriving afterwards leaves state unchanged and reports nothing
     * more.
     */
    public void disconnect() {
        this.handleDisconnect();
        this.close();
    }


    /**
     * After using a given BLE device, the app must call this method to ensure
     * resources are released properly.
     */
    private void close() {
        // Does nothing when no GATT is held; nulling gatt makes the next connect create a new GATT
        // client.
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
        gatt.close();
        gatt = null;
        reading = false;
    }

    /**
     * Read data
     *
     * @param characteristic BluetoothGattCharacteristic
     */
    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || gatt == null) {
            LogWrapper.d("BleService BluetoothAdapter not initialized");
            return;
        }
        // Asynchronous; the value reaches handleCharacteristic through onCharacteristicRead only
        // on GATT_SUCCESS.
        reading = gatt.readCharacteristic(characteristic);
    }

    private synchronized boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || gatt == null) {
            LogWrapper.d("BleService BluetoothAdapter not initialized");
            return false;
        }
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Success always gives CONNECTED. A failure keeps a deliberate DISCONNECTING, turns CONNECTED
     * into FAILED, and turns anything else, such as CONNECTING after a rejected service check,
     * into NONE.
     */
    private void updateState(boolean success) {
        if (success) {
            state = CONNECTED;
        } else if (state != DISCONNECTING) {
            if (state == CONNECTED) {
                state = FAILED;
            } else {
                state = NONE;
            }
        }
    }

    /**
     * CONNECTED reports CONNECT_SUCCESED, FAILED reports CONNECT_LOSE, and NONE or CONNECTING
     * reports CONNECT_FAILE. DISCONNECTING reports nothing because handleDisconnect already sent
     * DIS_CONNECTED. A link that drops while connected thus goes CONNECTED, then FAILED, then
     * CONNECT_LOSE.
     */
    private void notifyStatus() {
        if (listener == null) {
            return;
        }

        if (state == CONNECTED) {
            listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        } else if (state != DISCONNECTING) {
            if (state == FAILED) {
                listener.onStatusChanged(EnumConnectionStatus.CONNECT_LOSE);
            } else {
                listener.onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            }
        }
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A GATT-level connection is not reported yet; success waits for service discovery and
            // the service check.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogWrapper.d("BleService Connected to GATT server.");
                BleConnection.this.gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Pairings of the dropped session are discarded before the failure is reported and
                // the GATT released.
                pendingCharacteristics.clear();
                updateState(false);
                notifyStatus();
                close();
                LogWrapper.d("BleService Disconnected from GATT server.");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            pendingCharacteristics.clear();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> services = getServices();
                // The link is connected only if a BleCallback is set and accepts the services;
                // otherwise the failure is reported and the GATT closed, so the next connect
                // builds a new one.
                if (services != null && callback != null && callback.checkServices(services)) {
                    updateState(true);
                    notifyStatus();
                } else {
                    updateState(false);
                    notifyStatus();
                    close();
                    LogWrapper.d("BleService onServicesDiscovered" + status);
                }
            } else {
                updateState(false);
                notifyStatus();
                close();
                LogWrapper.d("BleService onServicesDiscovered" + status);
            }
        }

        // Device read a characteristic.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            LogWrapper.d( "BleService onCharacteristicRead");
            reading = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleCharacteristic(characteristic);
            } else if (!readQueue.isEmpty()) {
                readCharacteristic(readQueue.pop());
            }
        }

        // Device notify a characteristic changed.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            handleCharacteristic(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Completions with no pushed characteristic are ignored; otherwise the popped one is
            // handed over with this descriptor, whatever the status.
            if (!pendingCharacteristics.empty()) {
                BluetoothGattCharacteristic characteristic = pendingCharacteristics.pop();
                handleDescriptorWrite(descriptor, characteristic);
            }
        }
    };

    private void handleDisconnect() {
        state = DISCONNECTING;
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

    private void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (callback != null) {
            callback.onCharacteristicReceived(characteristic);
        }
        // Each value, from a read or a notification, issues the next queued read if one is
        // waiting and no read is in flight.
        if (!readQueue.isEmpty() && !reading) {
            readCharacteristic(readQueue.pop());
        }
    }

    private void handleDescriptorWrite(BluetoothGattDescriptor descriptor,
                                       BluetoothGattCharacteristic characteristic) {
        if (callback != null && characteristic != null) {
            callback.onDescriptorWritten(descriptor, characteristic);
        }
    }

    @Nullable
    public List<BluetoothGattService> getServices() {
        return gatt == null ? null : gatt.getServices();
    }

    @Nullable
    public BluetoothGattService getService(UUID uuid) {
        return gatt == null ? null : gatt.getService(uuid);
    }
    /**
     * Only sets local delivery of notifications; returns false when no adapter or GATT is held.
     */
    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || gatt == null) {
            LogWrapper.d( "BleService BluetoothAdapter not initialized");
            return false;
        }
        return gatt.setCharacteristicNotification(characteristic, enabled);
    }

    /**
     * Returns false when no GATT is held or the write could not start; completion arrives in
     * onDescriptorWrite.
     */
    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return gatt != null && gatt.writeDescriptor(descriptor);
    }

    /**
     * Null is ignored. With an empty queue and no read in flight the read starts at once;
     * otherwise it waits until it is popped after a read completes.
     */
    public void enqueueRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        if (readQueue.isEmpty() && !reading) {
            readCharacteristic(characteristic);
        } else {
            readQueue.push(characteristic);
        }
    }

    /**
     * Sets the value and starts the write; returns false for a null or unwritable characteristic
     * or when no GATT or adapter is held.
     */
    public boolean writeData(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (characteristic != null && (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) > 0) {
            characteristic.setValue(data);
            return writeCharacteristic(characteristic);
        }
        return false;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void setCallback(BleCallback callback) {
        this.callback = callback;
    }

    /**
     * Call before the matching writeDescriptor so that onDescriptorWrite can pop this
     * characteristic and pass it to onDescriptorWritten.
     */
    public void pushPending(BluetoothGattCharacteristic characteristic) {
        pendingCharacteristics.push(characteristic);
    }
}
