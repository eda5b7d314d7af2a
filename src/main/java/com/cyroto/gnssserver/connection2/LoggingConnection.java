/*
 * Works like ReceiverConnection but on the UdpConnection singleton. openReceiver registers this
 * object as the UDP listener and connects, and send and disConnect forward to the singleton.
 * sendHexCommand reports hex or send errors through LogWrapper instead of ReceiverLogger.
 */
package com.cyroto.gnssserver.connection2;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.d.d.udp.UdpConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.util.ByteUtils;

public abstract class LoggingConnection extends BaseConnection {

    protected boolean openReceiver(){
        UdpConnection.getInstance().setListener(this);
        return UdpConnection.getInstance().connect();
    }

    @Override
    public void disConnect() {
        UdpConnection.getInstance().disconnect();
    }

    @Override
    public boolean send(@NonNull DataPacket packet) {
        return UdpConnection.getInstance().send(packet);
    }

    /**
     * Returns false on any exception after logging it; otherwise returns the result of send.
     */
    protected boolean sendHexCommand(String command){
        try {
            return send(new DataPacket(ByteUtils.hexToBytes(ByteUtils.removeSpaces(command))));
        } catch (Exception e) {
            LogWrapper.printException(e);
            return false;
        }
    }
}
