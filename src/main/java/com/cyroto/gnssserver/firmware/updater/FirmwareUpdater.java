package com.cyroto.gnssserver.firmware.updater;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

/**
 * 固件升级接口
 */

public interface FirmwareUpdater {

    /**
     * 启动固件升级
     *
     * @param opt           配置
     * @param listener  事件监听
     * @return 是否开始升级成功
     */
    boolean start(Context app, @NonNull RadioUpdateFirmwareOption opt, @NonNull IRadioUpdateFirmwareListener listener);

    /**
     * 停止固件升级，清理资源
     */
    void stop();
}
