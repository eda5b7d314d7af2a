/*
 * Owns the single pipeline detector connection and its status, and turns connection changes into
 * start or stop of processing. connect stores the option, builds a connection for its mode,
 * announces the request, publishes CONNECTING on PipelineDetectorService.EVENT_BUS and then starts
 * connecting. Later ConnectionStatusEvents arrive on a background thread. Each one updates the
 * shared status, is republished as a DetectorStatusEvent, and starts or stops BathymetryProcessor.
 * The status object is reused, so every event and every getStatus caller sees the same instance.
 */
package com.cyroto.gnssserver.pipeline.manager;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.connection.ConnectionNotifier;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.pipeline.connection.DetectorConnection;
import com.cyroto.gnssserver.pipeline.connection.DetectorConnectionFactory;
import com.cyroto.gnssserver.pipeline.detector.BathymetryProcessor;
import com.cyroto.gnssserver.pipeline.detector.DetectorTypeHandler;
import com.cyroto.gnssserver.pipeline.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.pipeline.event.DetectorStatusEvent;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorConnectStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineDetectorManager {
    private static volatile PipelineDetectorManager instance;
    private DetectorConnection connection;
    private PipelineDetectorOption option;
    /**
     * Mutated in place and never replaced.
     */
    private PipelineDectorStatus status = new PipelineDectorStatus();

    public static PipelineDetectorManager getInstance() {
        if (instance == null) {
            synchronized (PipelineDetectorManager.class) {
                if (instance == null) {
                    instance = new PipelineDetectorManager();
                }
            }
        }
        return instance;
    }

    private PipelineDetectorManager() {
        // Registering here makes the instance receive ConnectionStatusEvent from the moment it is
        // first created.
        PipelineDetectorService.EVENT_BUS.register(this);
    }

    private void updateStatus(PipelineDetectorConnectStatus connectStatus) {
        status.setConnectStatus(connectStatus);
    }

    /**
     * The checks run in order and the first true flag wins; an event with none set counts as
     * CONNECT_FAILE.
     */
    private void updateConnectStatus(ConnectionStatusEvent event) {
        if (event.isConnected()) {
            updateStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        } else if (event.isDisconnected()) {
            updateStatus(PipelineDetectorConnectStatus.DISCONNECT);
        } else if (event.isConnectionLost()) {
            updateStatus(PipelineDetectorConnectStatus.CONNECT_LOSE);
        } else {
            updateStatus(PipelineDetectorConnectStatus.CONNECT_FAILE);
        }
    }

    private void dispatchStatus(PipelineDectorStatus status) {
        // Only a successful connection starts processing, with the handler configured from the
        // device type of the option saved by connect. Any other status, including a lost
        // connection, stops processing.
        if (status.getConnectStatus() == PipelineDetectorConnectStatus.CONNECT_SUCCESED) {
            DetectorTypeHandler handler = new DetectorTypeHandler();
            handler.handleType(option.getDeviceType());
            BathymetryProcessor.getInstance().start(handler);
        } else {
            BathymetryProcessor.getInstance().stop();
        }
    }

    /**
     * A null option changes nothing. If the factory returns null for the mode, the option is still
     * replaced and the previous connection reference is set to null.
     */
    public void connect(PipelineDetectorOption option) {
        if (option == null) {
            return;
        }
        this.option = option;
        if (connection != null) {
            connection.disConnect();
        }
        connection = DetectorConnectionFactory.create(option.getConnectionMode());
        if (connection == null) {
            return;
        }
        ConnectionNotifier.getInstance().notifyConnection(new ConnectionRequest(
                DeviceKind.PIPELINE, option.getConnectionMode()));
        updateStatus(PipelineDetectorConnectStatus.CONNECTING);
        // CONNECTING is broadcast before connect is called, so listeners see it before any outcome
        // event.
        PipelineDetectorService.EVENT_BUS.post(new DetectorStatusEvent(getStatus()));
        connection.connect(GnssToolApp.getInstance().getContext(), option);
    }

    /**
     * This method does not set the status; status changes come only from ConnectionStatusEvent.
     */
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

    public PipelineDectorStatus getStatus() {
        return status;
    }

    public PipelineDetectorOption getOption() {
        return option;
    }

    /**
     * Status goes to listeners before processing is started or stopped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectionStatusEvent event) {
        updateConnectStatus(event);
        PipelineDetectorService.EVENT_BUS.post(new DetectorStatusEvent(getStatus()));
        dispatchStatus(getStatus());
    }
}
