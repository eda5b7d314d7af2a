/*
 * Connects to a receiver over the shared UdpConnection singleton. connect opens location through
 * the GpsConnection base, then hands the slow part to a background thread. That thread waits,
 * opens the UDP socket, sends a fixed UBX hex command, waits again and reports the outcome through
 * onStatusChanged. Every outgoing packet, including the init command, goes through send to the
 * same singleton, so the socket must already be open when sendInitCommands runs. disConnect
 * interrupts any pending thread, closes the socket and then lets the base class finish.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.d.d.udp.UdpConnection;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

public class UbxConnection extends GpsConnection {

    /**
     * Holds the most recent background connect attempt; each connect interrupts the previous one
     * before replacing it.
     */
    private Thread connectThread;

    /**
     * Removes spaces and converts the hex text to bytes; any parse or send failure is logged and
     * swallowed, so callers never learn of it.
     */
    private void sendHexCommand(String command){
        try {
            send(new DataPacket(ByteUtils.hexToBytes(ByteUtils.removeSpaces(command))));
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    private void startConnectThread() {
        stopConnectThread();

        connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);

                    // A failed socket open ends the attempt with CONNECT_FAILE and skips the init
                    // command.
                    if(!UdpConnection.getInstance().openSocket()){
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    sendInitCommands();

                    Thread.sleep(1000);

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
        // interrupt only sets a flag; this thread stops early only if it is inside one of its
        // sleeps.
        if (connectThread != null && !connectThread.isInterrupted()) {
            connectThread.interrupt();
        }
    }

    // Sends the UBX port configuration command.
    protected void sendInitCommands(){
        sendHexCommand("B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    }

    @Override
    public synchronized boolean connect(Context context) {
        // A false return means openLocation failed and no thread was started; true only means the
        // attempt began, and the real result arrives later through onStatusChanged.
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

        // The socket is closed before the base disconnect runs.
        UdpConnection.getInstance().closeSocket();

        super.disConnect();
    }

    @Override
    public boolean send(@NonNull DataPacket packet) {
        return UdpConnection.getInstance().send(packet);
    }
}
