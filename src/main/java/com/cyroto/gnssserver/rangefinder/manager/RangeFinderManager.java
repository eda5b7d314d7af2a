/*
 * Owns the single active range-finder connection, its option and a shared status object. connect
 * builds a device connection through RangeFinderConnectionFactory and starts it. The connection
 * later reports outcomes as ConnectionFlags on RangeFinderService.eventBus; this class turns each
 * into a RangeFinderConnectStatus and republishes it as a RangeFinderStatusEvent for
 * ListenerBroadcaster. Command methods do nothing while no connection exists.
 */
package com.cyroto.gnssserver.rangefinder.manager;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.BytePacket;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.connection.ConnectionNotifier;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderConnectStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.rangefinder.device.RangeFinderConnection;
import com.cyroto.gnssserver.rangefinder.device.RangeFinderConnectionFactory;
import com.cyroto.gnssserver.rangefinder.event.ByteDataEvent;
import com.cyroto.gnssserver.rangefinder.event.ConnectionFlags;
import com.cyroto.gnssserver.rangefinder.event.RangeFinderStatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RangeFinderManager {

    private static volatile RangeFinderManager instance;

    /**
     * One mutable object for the whole process; updates change it in place, and getStatus returns
     * this field itself, not a copy.
     */
    private RangeFinderStatus status = new RangeFinderStatus();
    private RangeFinderConnection connection;
    private RangerFinderOption option;

    public static RangeFinderManager getInstance() {
        if (instance == null) {
            synchronized (RangeFinderManager.class) {
                if (instance == null) {
                    instance = new RangeFinderManager();
                }
            }
        }

        return instance;
    }

    private RangeFinderManager() {
        RangeFinderService.eventBus.register(this);
    }

    private void updateConnectStatus(RangeFinderConnectStatus connectStatus) {
        status.setConnectStatus(connectStatus);
    }

    /**
     * Flags are tested in the order enabled, silent, force, so an enabled flag wins. For example,
     * a flag that is neither enabled, silent nor force maps to CONNECT_FAILE.
     */
    private void handleConnectEvent(ConnectionFlags event) {
        if (event.isEnabled()) {
            updateConnectStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        } else if (event.isSilent()) {
            updateConnectStatus(RangeFinderConnectStatus.DISCONNECT);
        } else if (event.isForce()) {
            updateConnectStatus(RangeFinderConnectStatus.CONNECT_LOSE);
        } else {
            updateConnectStatus(RangeFinderConnectStatus.CONNECT_FAILE);
        }
    }

    public void connect(RangerFinderOption option) {
        if (option == null) {
            return;
        }

        // The option and connection are replaced before the factory result is checked. An
        // unsupported mode or device type therefore leaves connection null, and later commands do
        // nothing.
        this.option = option;
        connection = RangeFinderConnectionFactory.create(option.getConnectionMode(), option);
        if (connection == null) {
            return;
        }

        ConnectionRequest request = new ConnectionRequest(DeviceKind.RANGE_FINDER, option.getConnectionMode());
        ConnectionNotifier.getInstance().notifyConnection(request);

        // CONNECTING is published before connection.connect runs, so clients see it ahead of any
        // success or failure the connection reports straight away during that call.
        updateConnectStatus(RangeFinderConnectStatus.CONNECTING);
        RangeFinderService.eventBus.post(new RangeFinderStatusEvent(getStatus()));

        connection.connect(GnssToolApp.getInstance().getContext(), option);
    }

    public void disconnect() {
        if (connection != null) {
            connection.disConnect();
        }
    }

    public void writeData(byte[] data) {
        if (connection != null && data != null) {
            connection.writeDataToDevice(data);
        }
    }

    public void readyCollection() {
        if (connection != null) {
            connection.readyCollection();
        }
    }

    public void startCollection() {
        if (connection != null) {
            connection.collection();
        }
    }

    public RangeFinderStatus getStatus() {
        return status;
    }

    public RangerFinderOption getOption() {
        return option;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectionFlags event) {
        handleConnectEvent(event);
        // Every flags event is republished as a status event, even when the resulting status is
        // unchanged.
        RangeFinderService.eventBus.post(new RangeFinderStatusEvent(getStatus()));
    }

    /**
     * Raw bytes from the device are republished on the app bus, as the echo sounder's are.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ByteDataEvent event) {
        GnssToolApp.BUS.post(new BytePacket(event.getData()));
    }
}
