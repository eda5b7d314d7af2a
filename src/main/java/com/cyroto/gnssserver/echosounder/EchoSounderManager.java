/*
 * Owns the echo sounder connection: the chosen option, the driver made for its connection mode,
 * and a status object that it updates in place. connect replaces the option, builds a driver, and
 * posts CONNECTING as a StatusEvent before the driver starts. ConnectEvents on the bus then update
 * the status, repost it, and start or stop the StatusNotifier. Those StatusEvents reach remote
 * clients through EchoSounderListeners on the same bus.
 */
package com.cyroto.gnssserver.echosounder;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.connection.ConnectionNotifier;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderConnectStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;
import com.cyroto.gnssserver.connection4.DriverFactory;
import com.cyroto.gnssserver.connection4.EchoSounderDriver;
import com.cyroto.gnssserver.echosounder.parser.StatusNotifier;
import com.cyroto.gnssserver.event2.ConnectEvent;
import com.cyroto.gnssserver.event2.StatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EchoSounderManager {

    /**
     * Starts as a default option, so getOption does not return null before the first connect.
     */
    private EchoSounderOption option = new EchoSounderOption();
    private EchoSounderDriver driver;
    private EchoSounderStatus status = new EchoSounderStatus();

    private EchoSounderManager() {
        EchoSounderService.bus.register(this);
    }

    public static EchoSounderManager getInstance() {
        return EchoSounderManagerHolder.instance;
    }

    private void notifyStatus() {
        // Only a successful connection starts the StatusNotifier with the current option; any
        // other state stops it.
        if (getStatus().getConnectStatus() == EchoSounderConnectStatus.CONNECT_SUCCEED) {
            StatusNotifier.getInstance().start(getOption());
        } else {
            StatusNotifier.getInstance().stop();
        }
    }

    private void updateConnectStatus(ConnectEvent event) {
        // Checks run in the order connected, disconnected, lost; an event that matches none of
        // them is treated as a failed connection.
        if (event.isConnected()) {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        } else if (event.isDisconnected()) {
            status.setConnectStatus(EchoSounderConnectStatus.DISCONNECT);
        } else if (event.isLost()) {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_LOSE);
        } else {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_FAIL);
        }
    }

    public void connect(EchoSounderOption option) {
        if (option == null) {
            return;
        }
        // The option is stored before the driver is built. If the factory returns null for this
        // mode, getOption still reports the new option, and the null driver makes disConnect and
        // writeData do nothing.
        this.option = option;
        driver = DriverFactory.create(this.option.getConnectionMode());
        if (driver == null) {
            return;
        }
        // announce the echo sounder connection
        ConnectionRequest request = new ConnectionRequest(DeviceKind.ECHO_SOUNDER, option.getConnectionMode());
        ConnectionNotifier.getInstance().notifyConnection(request);

        status.setConnectStatus(EchoSounderConnectStatus.CONNECTING);
        EchoSounderService.bus.post(new StatusEvent(status));
        driver.connect(GnssToolApp.getInstance().getContext(), option);
    }

    public void disConnect() {
        if (driver != null) {
            driver.disConnect();
        }
    }

    public void writeData(byte[] data) {
        if (driver != null && data != null) {
            driver.writeDataToDevice(data);
        }
    }

    public EchoSounderStatus getStatus() {
        return status;
    }

    @NonNull
    public EchoSounderOption getOption() {
        return option;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectEvent event) {
        // The status is updated before it is posted, and the notifier is switched only afterwards,
        // so listeners receive the new state first.
        updateConnectStatus(event);
        EchoSounderService.bus.post(new StatusEvent(getStatus()));
        notifyStatus();
    }

    private static class EchoSounderManagerHolder {
        private static EchoSounderManager instance = new EchoSounderManager();
    }
}
