/*
 * Simulates an update without a device. start hands the option to a ProgressReporter, posts its
 * progress and completion as bus events, and reports connected at once so the manager leaves the
 * connecting state.
 */
package com.cyroto.gnssserver.firmware.updater;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.firmware.EventHub;
import com.cyroto.gnssserver.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.firmware.event.FirmwareStatusEvent;
import com.cyroto.gnssserver.firmware.upgrade.ProgressReporter;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

/**
 * 固件升级 DEMO
 */

public class DemoUpdater extends BaseFirmwareUpdater {
    // 升级传输工具
    private ProgressReporter transfer = new ProgressReporter();

    @Override
    public boolean start(Context app, @NonNull RadioUpdateFirmwareOption opt, @NonNull IRadioUpdateFirmwareListener firmwareEventListener) {

        // 开始传输
        transfer.start(opt, new TransferCallback() {
            @Override
            public void onProgress(int progress) {
                EventHub.eventBus.post(new FirmwareProgressEvent(progress));
            }

            @Override
            public boolean sendData(byte[] rawData) {
                // demo 不做数据传输
                return false;
            }

            @Override
            public void onError() {
                // 传输出错
                EventHub.eventBus.post(new FirmwareStatusEvent(-3));
            }

            @Override
            public void onComplete() {
                // The reporter is stopped before complete (3) is posted; that code makes the
                // manager set progress to 100.
                transfer.stop();
                // 完成
                EventHub.eventBus.post(new FirmwareStatusEvent(3));
            }
        });

        // 通知已连接事件
        postConnectionResult(true);
        // Connected (2) is posted after the reporter starts, so the watchdog skips timeout checks
        // for the whole demo run. start always returns true.
        return true;
    }

    @Override
    public void stop() {
        transfer.stop();
        // Posting stopped (0) makes the manager reset progress to 0.
        EventHub.eventBus.post(new FirmwareStatusEvent(0));
    }

    @Override
    public void onDataReceived(byte[] rawData) {
    }
}
