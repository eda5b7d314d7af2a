/*
 * Chooses the DeviceConnection implementation for a ConnectionMode and builds a new instance on
 * every call.
 */
package com.cyroto.gnssserver.connection5;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class ConnectionFactory {

    @Nullable
    public static DeviceConnection create(ConnectionMode mode) {

        if (mode == ConnectionMode.DEMO) {
            return new DemoConnection();
        }

        if (mode == ConnectionMode.BLUETOOTH) {
            return new BluetoothConnection();
        }

        // Any mode other than DEMO or BLUETOOTH, null included, yields null, so callers must check
        // the result.
        return null;

    }

}
