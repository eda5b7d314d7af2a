/*
 * Maps a connection mode to a new driver: DemoConnection for DEMO and BluetoothConnection for
 * BLUETOOTH.
 */
package com.cyroto.gnssserver.connection4;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * 不同的类型产生不同的ConnectionDriver
 *      - DEMO 是用于测试
 *      - BLUETOOTH 是用于真机连接
 */
public class DriverFactory {
    public static EchoSounderDriver create(ConnectionMode mode) {
        if (mode == ConnectionMode.DEMO) {
            return new DemoConnection();
        } else if (mode == ConnectionMode.BLUETOOTH) {
            return new BluetoothConnection();
        }
        // Any other mode yields null, so callers must check the result before use.
        return null;
    }
}
