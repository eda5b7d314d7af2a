/*
 * Connects in stages on a background thread once openLocation succeeds. After 1.5 s the thread
 * opens the serial device at 9600 baud, sends a fixed UBX hex command, waits one second, then
 * opens the default serial port. It reports CONNECT_SUCCESED only if both opens worked. Any failed
 * open or exception reports CONNECT_FAILE; an interrupt from disConnect during a sleep reports
 * nothing. connect returns as soon as the thread starts, so callers must wait for onStatusChanged
 * to learn the real result.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

public class SerialUbxConnection extends GpsConnection {
    private Thread connectThread;

    /**
     * Parses the hex text with spaces removed; parse or send failures are logged and otherwise
     * ignored.
     */
    private void sendHexCommand(String command){
        try {
            send(new DataPacket(ByteUtils.hexToBytes(ByteUtils.removeSpaces(command))));
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    /**
     * Takes the device path from the serial singleton and opens it at a fixed 9600 baud.
     */
    private boolean openSerialPort() {
        String devModel = SerialPortConnection.getInstance().getDevicePath();
        return SerialPortConnection.getInstance().open(devModel, 9600);
    }

    private void startConnectThread() {
        stopConnectThread();

        connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);

                    if(!openSerialPort()){
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    sendInitCommand();

                    // Waits one second between sending the command and opening the default port.
                    Thread.sleep(1000);

                    // This second open must also succeed; otherwise the attempt ends with
                    // CONNECT_FAILE.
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

    // Sends the UBX port configuration command.
    protected void sendInitCommand(){
        // Runs on the connect thread after the first open and before openDefault; a subclass may
        // override it to send other bytes at that point.
        sendHexCommand("B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    }
}
