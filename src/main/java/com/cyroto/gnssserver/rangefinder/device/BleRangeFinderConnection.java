/*
 * Shared connect and disconnect logic for Bluetooth LE range finders, all routed through the
 * BleConnectionManager singleton, with which this object registers itself as listener and
 * callback.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.ble.BleCallback;
import com.cyroto.gnssserver.connection.ble.BleConnection;
import com.cyroto.gnssserver.connection.ble.BleConnectionManager;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public abstract class BleRangeFinderConnection extends AbstractRangeFinderConnection implements BleCallback {

    @Override
    public boolean connect(Context context, RangerFinderOption option) {

        String name = option.getBluetoothName();
        String address = option.getBluetoothAddress();

        // At least a name or an address is required; with neither, a CONNECT_FAILE status is
        // posted so clients still learn of the failure.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }
        BleConnectionManager.getInstance().setListener(this);
        BleConnectionManager.getInstance().setCallback(this);
        // An address takes priority over the name. The context argument is unused, and the app
        // context is passed instead.
        if (!TextUtils.isEmpty(address)) {
            return BleConnectionManager.getInstance().connect(GnssToolApp.getInstance().getContext(), address);
        } else {
            return BleConnectionManager.getInstance().connectByName(GnssToolApp.getInstance().getContext(), name);
        }
    }

    @Override
    public void disConnect() {
        BleConnectionManager.getInstance().disconnect();
    }


    public BleConnection getBluetoothConnection() {
        // Fetched from the manager on every call, so it reflects whatever connection is current.
        return BleConnectionManager.getInstance().getConnection();
    }
}
