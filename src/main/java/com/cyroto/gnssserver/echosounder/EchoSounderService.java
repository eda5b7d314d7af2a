/*
 * Binder entry point for the echo sounder. Each call is handed to the EchoSounderManager or
 * EchoSounderListeners singleton, and the static bus links those two so that status changes reach
 * registered clients.
 */
package com.cyroto.gnssserver.echosounder;

import android.os.IBinder;

import com.cyroto.gnssserver.echosounder.IEchoSounder;
import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

import org.greenrobot.eventbus.EventBus;

public class EchoSounderService extends IEchoSounder.Stub {

    /**
     * A private EventBus rather than the default one, so only subscribers registered on this
     * instance see echo sounder events.
     */
    public static final EventBus bus = new EventBus();

    private EchoSounderService() {
    }

    public static EchoSounderService getInstance() {
        return EchoSounderServiceHolder.instance;
    }

    @Override
    public IBinder asBinder() {
        return EchoSounderService.getInstance();
    }

    @Override
    public void connect(EchoSounderOption option) {
        EchoSounderManager.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        EchoSounderManager.getInstance().disConnect();
    }

    @Override
    public void writeDataToDevice(byte[] bytes) {
        EchoSounderManager.getInstance().writeData(bytes);
    }

    @Override
    public void addListener(IEchoSounderListener listener) {
        EchoSounderListeners.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(IEchoSounderListener listener) {
        EchoSounderListeners.getInstance().removeListener(listener);
    }

    @Override
    public EchoSounderStatus getStatus() {
        return EchoSounderManager.getInstance().getStatus();
    }

    @Override
    public EchoSounderOption getEchoSounderOption() {
        return EchoSounderManager.getInstance().getOption();
    }

    private static class EchoSounderServiceHolder {
        private static EchoSounderService instance = new EchoSounderService();
    }
}
