/*
 * Picks the connection implementation for a ConnectionMode and builds a new instance on each call.
 */
package com.cyroto.gnssserver.pipeline.connection;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class DetectorConnectionFactory {
    @Nullable
    public static DetectorConnection create(ConnectionMode connectionMode) {
        if (connectionMode == ConnectionMode.DEMO) {
            return new DemoDetectorConnection();
        }
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            return new BluetoothDetectorConnection();
        }
        // Every mode other than DEMO and BLUETOOTH yields null, so callers must check the result.
        return null;
    }

}
