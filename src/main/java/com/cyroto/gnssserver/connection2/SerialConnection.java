/*
 * Opens the serial device at 9600 baud on the calling thread and sends a fixed UBX hex command
 * through ReceiverConnection's serial send. It then starts a thread that, after one second, calls
 * openReceiver to register this object as the port listener and connect. Only exceptions in that
 * thread, an interrupt aside, become a status (CONNECT_FAILE); the boolean from openReceiver is
 * not turned into a status here. disConnect interrupts any pending thread before the base serial
 * disconnect.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class SerialConnection extends ReceiverConnection {
    private Thread connectThread;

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
                    Thread.sleep(1000);

                    openReceiver();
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
     * Protected so subclasses can replace the init bytes; the boolean from sendHexCommand is
     * dropped.
     */
    protected void sendInitCommand(){
        sendHexCommand("B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    }

    @Override
    public synchronized boolean connect(Context context) {
        stopConnectThread();

        // If the port cannot be opened, nothing is sent and no thread starts.
        if (!openSerialPort()) {
            return false;
        }

        sendInitCommand();

        startConnectThread();
        return true;
    }

    @Override
    public synchronized void disConnect() {
        stopConnectThread();

        super.disConnect();
    }
}
