/*
 * Updates firmware over a bonded Bluetooth link. start checks the address and begins connecting,
 * and the connection outcome arrives through postConnectionResult. Only on success does the
 * FirmwareSender transfer start, with its sendData routed to BluetoothManager and received bytes
 * fed back through onDataReceived. Progress, errors and completion are posted to the event bus for
 * the manager.
 */
package com.cyroto.gnssserver.firmware.updater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.firmware.EventHub;
import com.cyroto.gnssserver.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.firmware.event.FirmwareStatusEvent;
import com.cyroto.gnssserver.firmware.upgrade.FirmwareSender;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

/**
 * 蓝牙升级
 */

public class BluetoothUpdater extends BaseFirmwareUpdater {
    // 工具
    private FirmwareSender transfer = new FirmwareSender();

    // 升级配置
    private RadioUpdateFirmwareOption option;

    /**
     * 启动蓝牙升级
     */
    @Override
    public boolean start(Context app, @NonNull RadioUpdateFirmwareOption opt, @NonNull IRadioUpdateFirmwareListener firmwareEventListener) {
        this.option = opt;

        // 首先检查该蓝牙地址
        String address = opt.getBluetoothAddress();
        // An empty or unbonded address fails at once: a failed connection status posts -1 and
        // stops the sender.
        if (TextUtils.isEmpty(address) || !BluetoothManager.getInstance().hasBondedAddress(address)) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }

        // 注册链接监听
        BluetoothManager.getInstance().setConnectionListener(this);

        // 开始链接
        EventHub.eventBus.post(new FirmwareStatusEvent(1));
        // A false return fails at once. A true return only means connecting has begun, and the
        // outcome comes later through onStatusChanged.
        if (!BluetoothManager.getInstance().connectByAddress(address, true)) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }
        return true;
    }

    @Override
    protected void postConnectionResult(boolean success) {
        // The status event is posted first, so connected (2) is reported before any progress event
        // from the transfer.
        super.postConnectionResult(success);
        if (!success) {
            transfer.stop();
            return;
        }

        // 开始传输
        transfer.start(option, new TransferCallback() {
            @Override
            public void onProgress(int progress) {
                EventHub.eventBus.post(new FirmwareProgressEvent(progress));
            }

            @Override
            public void onError() {
                // 传输出错
                EventHub.eventBus.post(new FirmwareStatusEvent(-3));
                // stop() also disconnects and posts 0, so the listener sees -3 followed by
                // stopped.
                stop();
            }

            @Override
            public void onComplete() {
                // 完成
                EventHub.eventBus.post(new FirmwareStatusEvent(3));
            }

            @Override
            public boolean sendData(byte[] rawData) {
                return sendRawData(rawData);
            }
        });
    }

    @Override
    public void stop() {
        transfer.stop();
        BluetoothManager.getInstance().disconnect();
        EventHub.eventBus.post(new FirmwareStatusEvent(0));
    }

    @Override
    public void onDataReceived(byte[] rawData) {
        // Bytes arriving on the link are passed straight to the sender.
        transfer.onData(rawData);
    }

    private boolean sendRawData(byte[] rawData) {
        return BluetoothManager.getInstance().sendData(new DataPacket(rawData));
    }
}
