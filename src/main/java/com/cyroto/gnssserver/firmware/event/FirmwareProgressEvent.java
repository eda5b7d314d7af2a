/*
 * Carries one transfer progress value from an updater across the event bus to the manager.
 */
package com.cyroto.gnssserver.firmware.event;

/**
 * 升级进度事件
 */

public class FirmwareProgressEvent {
    // 进度
    private int progress;

    public FirmwareProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
