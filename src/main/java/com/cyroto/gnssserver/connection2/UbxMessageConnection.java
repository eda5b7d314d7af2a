/*
 * Runs a serial connect on a background thread once openLocation succeeds. The thread waits two
 * seconds, sends two fixed UBX hex commands half a second apart, then opens the default serial
 * port and reports the outcome through onStatusChanged. sendCommand and sendHexCommand are
 * protected, so subclasses can change how the command text is encoded or sent; send itself comes
 * from GpsConnection. disConnect only stops the pending thread before the base class disconnects.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

public class UbxMessageConnection extends GpsConnection {

    private Thread connectThread;

    private void startConnectThread() {
        stopConnectThread();

        connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    sendCommand("B5 62 06 01 08 00 02 15 00 00 00 00 00 00 26 46");
                    Thread.sleep(500);
                    sendCommand("B5 62 06 01 08 00 02 13 00 00 00 00 00 00 24 38");

                    // A false return ends the attempt with CONNECT_FAILE; success is reported only
                    // after this open works.
                    if(!SerialPortConnection.getInstance().openDefault()){
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                    ReceiverLogger.logException(e);
                }
            }
        });
        connectThread.start();
    }

    private void stopConnectThread() {
        if (connectThread != null && !connectThread.isInterrupted()) {
            connectThread.interrupt();
        }
    }

    /**
     * Forwards unchanged to sendHexCommand, giving subclasses a separate hook for the thread's
     * commands.
     */
    protected void sendCommand(String comand){
        sendHexCommand(comand);
    }

    /**
     * Parse or send errors are logged rather than thrown, so one bad command does not abort the
     * connect thread.
     */
    protected void sendHexCommand(String command){
        try {
            send(new DataPacket(ByteUtils.hexToBytes(ByteUtils.removeSpaces(command))));
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    @Override
    public synchronized boolean connect(Context context) {
        stopConnectThread();

        if (!openLocation(context)) {
            return false;
        }

        startConnectThread();
        return true;
    }

    @Override
    public synchronized void disConnect() {
        stopConnectThread();

        super.disConnect();
    }
}
