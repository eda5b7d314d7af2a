/*
 * Turns connection-listener callbacks into events on TsDetectorFactory.BUS, so a concrete link
 * only has to report status and data. Each status becomes a ConnectionStateMessage, and each
 * non-null byte chunk becomes a DataMessage.
 */
package com.cyroto.gnssserver.connection5;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.event3.TsDetectorFactory;
import com.cyroto.gnssserver.message.ConnectionStateMessage;
import com.cyroto.gnssserver.message.DataMessage;

public abstract class AbstractConnection implements ConnectionListener, DeviceConnection {

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus statusCode) {
        // Only CONNECT_SUCCESED produces connected=true. DIS_CONNECTED is marked user-initiated
        // and CONNECT_LOSE is marked lost. Any other status, CONNECT_FAILE included, is posted as
        // a plain disconnect.
        switch (statusCode) {
            case CONNECT_SUCCESED:
                TsDetectorFactory.BUS.post(new ConnectionStateMessage(true));
                break;
            case DIS_CONNECTED:
                TsDetectorFactory.BUS.post(new ConnectionStateMessage(false).setUserInitiated(true));
                break;
            case CONNECT_LOSE:
                TsDetectorFactory.BUS.post(new ConnectionStateMessage(false, true));
                break;
            default:
                TsDetectorFactory.BUS.post(new ConnectionStateMessage(false));
                break;
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        if (data == null)
            return;
        TsDetectorFactory.BUS.post(new DataMessage(data));
    }

}
