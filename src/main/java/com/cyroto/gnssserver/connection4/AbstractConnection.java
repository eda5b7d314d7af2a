/*
 * Bridges connection callbacks onto the shared EchoSounderService event bus, so concrete drivers
 * only have to open, close and write to a link. Status changes become ConnectEvent posts and each
 * received byte chunk becomes a RawDataEvent, posted in the order the callbacks arrive.
 */
package com.cyroto.gnssserver.connection4;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.echosounder.EchoSounderService;
import com.cyroto.gnssserver.event2.ConnectEvent;
import com.cyroto.gnssserver.event2.RawDataEvent;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public abstract class AbstractConnection implements EchoSounderDriver, ConnectionListener {
    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus status) {
        // Every status not listed here, including CONNECT_FAILE, falls to the default and posts a
        // plain not-connected event with neither the disconnected nor the lost flag set.
        switch (status) {
            case CONNECT_SUCCESED:
                EchoSounderService.bus.post(new ConnectEvent(true));
                break;
            case DIS_CONNECTED:
                EchoSounderService.bus.post((new ConnectEvent(false)).setDisconnected(true));
                break;
            case CONNECT_LOSE:
                EchoSounderService.bus.post(new ConnectEvent(false, true));
                break;
            default:
                EchoSounderService.bus.post(new ConnectEvent(false));
                break;
        }
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        EchoSounderService.bus.post(new RawDataEvent(bytes));
    }
}
