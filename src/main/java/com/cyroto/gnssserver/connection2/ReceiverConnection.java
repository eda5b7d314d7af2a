/*
 * Serves as the base serial connection. connect registers this object as the listener of the
 * SerialPortConnection singleton and connects it, while send and disConnect go straight to the
 * same singleton. sendHexCommand turns spaced hex text into a packet. Subclasses reuse
 * openReceiver and sendHexCommand to build their own connect steps.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

public class ReceiverConnection extends BaseConnection {

    @Override
    public boolean connect(Context context) {
        return openReceiver();
    }

    protected boolean openReceiver(){
        // The listener is set before connect, so this object is already registered when the port
        // starts delivering data.
        SerialPortConnection.getInstance().setListener(this);
        return SerialPortConnection.getInstance().connect();
    }

    @Override
    public void disConnect() {
        SerialPortConnection.getInstance().disconnect();
    }

    @Override
    public boolean send(@NonNull DataPacket packet) {
        return SerialPortConnection.getInstance().send(packet);
    }

    /**
     * Returns false both when send fails and when parsing or sending throws; in the second case
     * the exception is logged.
     */
    protected boolean sendHexCommand(String command){
        try {
            return send(new DataPacket(ByteUtils.hexToBytes(ByteUtils.removeSpaces(command))));
        } catch (Exception e) {
            ReceiverLogger.logException(e);
            return false;
        }
    }
}
