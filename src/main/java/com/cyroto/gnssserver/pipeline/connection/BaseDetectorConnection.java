/*
 * Turns connection callbacks into events on PipelineDetectorService.EVENT_BUS, so each concrete
 * connection only has to open its link and register itself as that link's ConnectionListener.
 * Status changes become ConnectionStatusEvent and incoming bytes become DataReceivedEvent, which
 * BathymetryProcessor consumes.
 */
package com.cyroto.gnssserver.pipeline.connection;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.pipeline.manager.PipelineDetectorService;
import com.cyroto.gnssserver.pipeline.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.pipeline.event.DataReceivedEvent;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

abstract public class BaseDetectorConnection implements DetectorConnection,
        ConnectionListener {
    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus value) {
        // CONNECT_SUCCESED gives connected=true; DIS_CONNECTED gives connected=false with
        // disconnected=true; CONNECT_LOSE gives connected=false with connectionLost=true; any
        // other value, such as CONNECT_FAILE, gives connected=false with both flags false.
        switch (value) {
            case CONNECT_SUCCESED:
                PipelineDetectorService.EVENT_BUS.post(new ConnectionStatusEvent(true));
                break;
            case DIS_CONNECTED:
                PipelineDetectorService.EVENT_BUS.post(new ConnectionStatusEvent(false).setDisconnected
                        (true));
                break;
            case CONNECT_LOSE:
                PipelineDetectorService.EVENT_BUS.post(new ConnectionStatusEvent(false, true));
                break;
            default:
                PipelineDetectorService.EVENT_BUS.post(new ConnectionStatusEvent(false));
                break;
        }
    }

    /**
     * The byte array is passed on as is, without copying or parsing.
     */
    @Override
    public void onDataReceived(byte[] data) {
        PipelineDetectorService.EVENT_BUS.post(new DataReceivedEvent(data));
    }
}
