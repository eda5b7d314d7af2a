/*
 * Turns transport status callbacks into ConnectionFlags events, and raw bytes into ByteDataEvent
 * events, on RangeFinderService.eventBus. This is how every concrete connection reports to
 * RangeFinderManager.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.rangefinder.manager.RangeFinderService;
import com.cyroto.gnssserver.rangefinder.event.ByteDataEvent;
import com.cyroto.gnssserver.rangefinder.event.ConnectionFlags;

public abstract class AbstractRangeFinderConnection implements RangeFinderConnection, ConnectionListener {

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus status) {
        // Each status gets a distinct flags shape that RangeFinderManager decodes: success as
        // enabled, DIS_CONNECTED as silent, CONNECT_LOSE through the two-argument form, and
        // anything else as a plain failure.
        switch (status) {
            case CONNECT_SUCCESED:
                RangeFinderService.eventBus.post(new ConnectionFlags(true));
                break;

            case DIS_CONNECTED:
                RangeFinderService.eventBus.post(new ConnectionFlags(false).setSilent(true));
                break;
            case CONNECT_LOSE:
                RangeFinderService.eventBus.post(new ConnectionFlags(false, true));
                break;
            default:
                RangeFinderService.eventBus.post(new ConnectionFlags(false));
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        RangeFinderService.eventBus.post(new ByteDataEvent(data));
    }
}
