package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.payload.raw.RawPacket;

/**
 * A serial connection that wraps each received buffer in a RawPacket and posts it to the
 * application-wide BUS instead of handling it locally.
 */
public class BusConnection extends ReceiverConnection{
    @Override
    public boolean connect(Context context) {
        return super.connect(context);
    }

    @Override
    public void onDataReceived(byte[] buffer) {
        // Runs for each buffer the serial singleton delivers; the array is passed into RawPacket
        // as received.
        GnssToolApp.BUS.post(new RawPacket(buffer));
    }
}
