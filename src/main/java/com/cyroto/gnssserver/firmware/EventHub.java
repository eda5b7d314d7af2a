/*
 * Exposes the outside-radio binder service as one shared instance and passes firmware update start
 * and stop calls on to FirmwareUpdateManager. The static eventBus is the channel that updaters
 * post status and progress events on, and the manager subscribes to it.
 */
package com.cyroto.gnssserver.firmware;

import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IOutRadio;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 外置电台服务接口，同时持有升级事件总线
 */

public class EventHub extends IOutRadio.Stub {
    // 事件总线
    public static final EventBus eventBus = new EventBus();

    // 单例
    private static volatile EventHub instance;

    public static EventHub getInstance() {
        if (instance == null) {
            synchronized (EventHub.class) {
                if (instance == null) {
                    instance = new EventHub();
                }
            }
        }
        return instance;
    }

    private EventHub() {
    }

    @Override
    public IBinder asBinder() {
        // The binder is the singleton itself, so every client reaches the same stub.
        return EventHub.getInstance();
    }

    @Override
    public void updateFirmware(@NonNull RadioUpdateFirmwareOption option, @NonNull IRadioUpdateFirmwareListener listener) throws RemoteException {
        FirmwareUpdateManager.getInstance().startUpdate(option, listener);
    }

    @Override
    public void stopUpdateFirmware() {
        FirmwareUpdateManager.getInstance().stopUpdate();
    }
}
