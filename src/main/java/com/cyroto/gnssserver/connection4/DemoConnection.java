/*
 * Demo driver that routes connect and disconnect to the ConnectionManager simulator, which then
 * reports status back through this object's inherited bus handlers.
 */
package com.cyroto.gnssserver.connection4;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;

public class DemoConnection extends AbstractConnection {

    @Override
    public boolean connect(Context context, EchoSounderOption option) {
        ConnectionManager.getInstance().setListener(this);
        ConnectionManager.getInstance().connect();
        return true;
    }

    @Override
    public void disConnect() {
        ConnectionManager.getInstance().disconnect();
    }

    /**
     * Outgoing data is discarded and the write is always reported as successful.
     */
    @Override
    public boolean writeDataToDevice(byte[] data) {
        return true;
    }
}
