/*
 * Maps a connection mode to an updater: DEMO and BLUETOOTH each get their own updater, and every
 * call returns a fresh instance.
 */
package com.cyroto.gnssserver.firmware.updater;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * 固件升级工厂
 */

public class UpdaterFactory {
    /**
     * 固件升级器
     *
     * @param connectionMode 连接类型
     * @return 固件升级
     */
    @Nullable
    public static FirmwareUpdater create(ConnectionMode connectionMode) {
        if (connectionMode == ConnectionMode.DEMO) {
            return new DemoUpdater();
        } else if (connectionMode == ConnectionMode.BLUETOOTH) {
            return new BluetoothUpdater();
        }
        // Any other mode, null included, yields null, which the manager reports as failure.
        return null;
    }
}
