/*
 * Turns connection status callbacks into bus status events for every updater. A successful
 * connection posts 2 (connected), and any other status posts -1 (failed).
 */
package com.cyroto.gnssserver.firmware.updater;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.firmware.EventHub;
import com.cyroto.gnssserver.firmware.event.FirmwareStatusEvent;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

/**
 * 固件升级基类
 */

public abstract class BaseFirmwareUpdater implements FirmwareUpdater, ConnectionListener {

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus statusCode) {
        if (statusCode == EnumConnectionStatus.CONNECT_SUCCESED) {
            postConnectionResult(true);
        } else {
            postConnectionResult(false);
        }
    }

    /**
     * 通知事件
     *
     * @param success true 成功（已连接），否则失败
     */
    protected void postConnectionResult(boolean success) {
        // BluetoothUpdater overrides this to start or stop its transfer after this event has been
        // posted.
        EventHub.eventBus.post(new FirmwareStatusEvent(success ? 2 : -1));
    }

}
