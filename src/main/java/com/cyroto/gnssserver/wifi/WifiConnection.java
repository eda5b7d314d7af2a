/*
 * Keeps one process-wide TCP link to the receiver over WiFi and relays its status changes and
 * incoming bytes to a single ConnectionListener. connect() tears down any current link, takes host
 * and port from preferences, and hands them to a WifiSocketConnectThread. Its callback stores the
 * socket, opens the streams and starts a WifiReadThread, whose chunks and errors come back here.
 * Connect and read callbacks are honoured only when they run on the thread currently held in
 * connectThread or readThread, so threads from an earlier attempt are ignored. The synchronized
 * methods share the socket, stream and thread fields under the instance lock.
 */
package com.cyroto.gnssserver.wifi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.PrefsUtils;
import com.cyroto.gnssserver.util.WifiUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class WifiConnection {

    /**
     * Preference keys ("share_data") that override the receiver's address and port; without them
     * the gateway of the joined WiFi and the device's WiFi port are used.
     */
    public static final String KEY_RECEIVER_HOST = "WIFI_RECEIVER_HOST";
    public static final String KEY_RECEIVER_PORT = "WIFI_RECEIVER_PORT";

    /**
     * Fallback receiver port, used only when KEY_RECEIVER_PORT has no stored value; setPort
     * changes it for later connect() calls.
     */
    private int port = 10000;

    /**
     * Holder idiom: the JVM builds the single instance when getInstance first touches this class,
     * and class initialization runs once even when threads race.
     */
    private static final class InstanceHolder {
        private  static final WifiConnection instance = new WifiConnection();
    }

    private  WifiConnection() {
    }

    public static WifiConnection getInstance() {
        return  InstanceHolder.instance;
    }

    @Nullable
    private Socket socket;
    @Nullable
    private DataOutputStream outputStream;
    @Nullable
    private DataInputStream inputStream;
    @Nullable
    private WifiReadThread readThread;
    @Nullable
    private WifiSocketConnectThread connectThread;
    @Nullable
    private ConnectionListener listener;


    // only handled when called from the current connect thread, otherwise the socket is closed
    private synchronized void onSocketConnected(@NonNull final Socket socket) {
        if (connectThread == null || !Thread.currentThread().equals(connectThread)) {
            closeSocket(socket);
            return;
        }
        try {
            ReceiverLogger.logInfo("wifi connect succeed,get Stream");
            this.socket = socket;
            outputStream = new DataOutputStream(socket.getOutputStream());
            inputStream = new DataInputStream(socket.getInputStream());
            // The read thread starts and outputStream is set before success is reported, so a
            // listener reacting to CONNECT_SUCCESED can already send and receive.
            startReadThread(inputStream);
            notifyConnectResult(true);
        } catch (Exception e) {
            ReceiverLogger.logException(e);
            notifyConnectResult(false);
            // A failure after the socket was stored, for example getInputStream throwing, releases
            // the socket, any stream already opened and the connect thread.
            closeConnection();
        }
    }

    private void closeSocket(@NonNull final Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startReadThread(@NonNull final DataInputStream inputStream) {
        readThread = (new WifiReadThread(inputStream, new WifiReadThread.ReadCallback() {
            @Override
            public void onData(@NonNull byte[] data) {
                onDataReceived(data);
            }

            @Override
            public void onError(@NonNull Exception e) {
                ReceiverLogger.logException(e);
                notifyConnectionLost();
                // Only the current read thread tears the link down, so a read thread already
                // replaced by a newer connect() cannot close the newer socket.
                synchronized (WifiConnection.this) {
                    if (Thread.currentThread().equals(readThread)) {
                        closeConnection();
                    }
                }
            }
        }));
        readThread.start();
    }

    /**
     * Every caller shown here holds the instance lock. The connect thread is aborted first so a
     * late success closes its own socket instead of being delivered. The reader is stopped before
     * the socket closes so the failing read this provokes is not reported as a lost connection.
     */
    private void closeConnection() {
        if (connectThread != null) {
            connectThread.abort();
            connectThread = null;
        }
        if (readThread != null) {
            readThread.stopReading();
            readThread.interrupt();
            readThread = null;
        }
        if (socket != null) {
            try {
                // Each shutdown and close is tried separately so one exception does not skip the
                // remaining steps.
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
            try {
                if (socket != null && !socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
        }
        // Fields are cleared even when socket was already null, so send() returns false
        // afterwards.
        outputStream = null;
        inputStream = null;
        socket = null;
    }


    /**
     * Reports CONNECT_SUCCESED or CONNECT_FAILE only for the connect thread currently registered;
     * a superseded or aborted attempt stays silent.
     */
    private synchronized void notifyConnectResult(boolean isSucceed) {
        if (connectThread == null || !Thread.currentThread().equals(connectThread)) {
            return;
        }
        if (listener != null) {
            listener.onStatusChanged(isSucceed ? EnumConnectionStatus.CONNECT_SUCCESED
                    : EnumConnectionStatus.CONNECT_FAILE);
        }
    }

    private synchronized void notifyConnectionLost() {
        if (readThread == null || !Thread.currentThread().equals(readThread)) {
            return;
        }
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.CONNECT_LOSE);
        }
    }

    private void notifyDisconnected() {
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

    /**
     * Runs on the read thread under the instance lock, so the listener gets chunks one at a time
     * and none after closeConnection has cleared or replaced readThread.
     */
    private synchronized void onDataReceived(@NonNull byte[] data) {
        if (readThread == null || !Thread.currentThread().equals(readThread)) {
            return;
        }
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    /**
     * Unlike a lost connection, an explicit disconnect always reports DIS_CONNECTED, even when
     * nothing was connected.
     */
    public synchronized void disconnect() {
        closeConnection();
        notifyDisconnected();
    }

    public synchronized boolean connect() {
        // Captured before closeConnection nulls it, so the new thread can wait for the old attempt
        // to finish.
        WifiSocketConnectThread previousThread = connectThread;
        closeConnection();
        Context context = GnssToolApp.getInstance().getContext();
        String host = (String) PrefsUtils.getPreference(context, KEY_RECEIVER_HOST, "");
        if (host.isEmpty()) {
            host = WifiUtils.getGatewayIp();
        }
        // The port field is the default, so with nothing stored and no setPort call the receiver
        // is reached on 10000.
        int receiverPort = (Integer) PrefsUtils.getPreference(context, KEY_RECEIVER_PORT, port);
        connectThread = new WifiSocketConnectThread(
                new InetSocketAddress(host, receiverPort)
        );
        connectThread.setCallback(new WifiSocketConnectThread.ConnectCallback() {
            @Override
            public void onConnected(@NonNull Socket socket) {
                onSocketConnected(socket);
            }

            @Override
            public void onFailed(@NonNull Exception e) {
                notifyConnectResult(false);
            }
        });
        connectThread.startAfter(previousThread);
        // Always returns true; the real outcome arrives later through the listener as
        // CONNECT_SUCCESED or CONNECT_FAILE.
        return true;
    }


    /**
     * Not synchronized. The stream is read once into a local so a concurrent closeConnection
     * cannot null it mid-call. A write that overlaps a close reaches the caller as IOException.
     */
    public boolean send(@Nullable DataPacket dataInfo) throws IOException {
        DataOutputStream out = outputStream;
        if (dataInfo == null || out == null) {
            return false;
        }
        out.write(dataInfo.buffer);
        out.flush();
        return true;
    }


    public void setListener(@NonNull ConnectionListener listener) {
        this.listener = listener;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
