/*
 * Carries one update status code from an updater across the event bus to the manager.
 */
package com.cyroto.gnssserver.firmware.event;

/**
 * 升级状态事件
 */

public class FirmwareStatusEvent {
    // 状态码
    private int status;

    public FirmwareStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
