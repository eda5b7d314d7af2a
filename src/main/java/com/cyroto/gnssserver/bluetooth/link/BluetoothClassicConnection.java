/*
 * Owns the single classic Bluetooth serial link. connect cancels any previous threads and starts a
 * BluetoothConnectThread; once its socket connects, it is handed to a BluetoothReaderThread that
 * delivers received bytes and reports loss. Status changes go to one ConnectionListener. The
 * status field and the thread references are changed under lock. Callbacks from the threads check
 * status, and for a socket also the calling thread, so a superseded or cancelled attempt cannot
 * report success or failure after a newer connect or a disconnect.
 */
package com.cyroto.gnssserver.bluetooth.link;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * 蓝牙连接
 *
 */
public class BluetoothClassicConnection {
    private static volatile BluetoothClassicConnection instance;
    /**
     * Guards status and the two thread references across the caller's thread and the connect
     * thread.
     */
    private final Object lock = new Object();
    private BluetoothConnectThread connectThread;
    private BluetoothReaderThread connectedThread;
    private EnumConnectionStatus status = EnumConnectionStatus.UN_CONNECT;
    @Nullable
    private ConnectionListener listener;

    private BluetoothClassicConnection() {
    }

    public static BluetoothClassicConnection getInstance() {
        if (instance == null) {
            synchronized (BluetoothClassicConnection.class) {
                if (instance == null) {
                    instance = new BluetoothClassicConnection();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the connect thread. The socket is accepted only if this attempt is still the current
     * one: status is still PIPELINE_CONNECTING and the caller is the connectThread field. A socket
     * from a thread replaced by a newer connect, or one arriving after disconnect, is closed
     * instead.
     */
    private void onSocketConnected(@NonNull BluetoothSocket s) {
        try {
            ReceiverLogger.logInfo("bt socket connected:" + status.name());
            synchronized (lock) {
                if (status != EnumConnectionStatus.PIPELINE_CONNECTING || connectThread == null || !Thread.currentThread().equals(connectThread)) {
                    ReceiverLogger.logError("BluetoothConnectThread onConnected Exception:" + status.name());
                    try {
                        s.close();
                    } catch (Exception e) {
                        ReceiverLogger.logException(e);
                    }
                    return;
                }
                connectedThread = new BluetoothReaderThread(true) {
                    @Override
                    protected void onDisconnected() {
                        onConnectionLost();
                    }

                    @Override
                    protected void onMessageReceived(byte[] data) {
                        notifyData(data);
                    }
                };

                // If attaching or starting the reader fails, its streams are closed and the
                // exception is rethrown so the outer catch reports CONNECT_FAILE.
                try {
                    connectedThread.connect(s);
                    connectedThread.start();
                } catch (Exception e) {
                    connectedThread.closeStreams();
                    throw e;
                }
                // Called inside lock, so a disconnect cannot run before success is reported.
                notifyConnected();
            }
        } catch (Exception be) {
            notifyFailed();
            ReceiverLogger.logException(be);
        }
    }

    private void closeIo() {
        ReceiverLogger.logInfo("bt closeIo");
        cancelConnectThread();
        cancelConnectedThread();
    }

    private void cancelConnectThread() {
        try {
            if (this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread.interrupt();
                this.connectThread = null;
            }
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    private void cancelConnectedThread() {
        try {
            if (this.connectedThread != null) {
                this.connectedThread.stopReading();
                this.connectedThread = null;
            }
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    private void notifyConnected() {
        status = EnumConnectionStatus.CONNECT_SUCCESED;
        ReceiverLogger.logInfo("--notify bt connect succeed--");
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
    }


    private void notifyFailed() {
        status = EnumConnectionStatus.CONNECT_FAILE;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void onConnectionLost() {
        // Loss is reported only from an established link; a reader that ends after disconnect or
        // during a new connect, when status has already changed, stays silent.
        if (status != EnumConnectionStatus.CONNECT_SUCCESED) {
            ReceiverLogger.logError("BluetoothConnectThread connectFailed:" + status.name());
            return;
        }
        status = EnumConnectionStatus.CONNECT_LOSE;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void notifyDisconnected() {
        status = EnumConnectionStatus.DIS_CONNECTED;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void notifyData(byte[] data) {
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    /**
     * Returns false only for a null device; otherwise true means an attempt was started, and the
     * outcome arrives later as CONNECT_SUCCESED or CONNECT_FAILE. stay is passed as the thread's
     * secure argument.
     */
    public boolean connect(@Nullable BluetoothDevice device, boolean stay) {

        if (device == null) {
            ReceiverLogger.logError("BluetoothDevice == null");
            return false;
        }

        synchronized (lock) {
            // DIS_CONNECTING during closeIo keeps callbacks of the old threads from reporting; the
            // new status is set before the new thread starts.
            status = EnumConnectionStatus.DIS_CONNECTING;
            closeIo();
            status = EnumConnectionStatus.PIPELINE_CONNECTING;
            connectThread = new BluetoothConnectThread(device, stay, true) {
                @Override
                protected void onConnectFailed() {
                    // Ignores a failure from an attempt superseded by disconnect or another
                    // connect.
                    synchronized (lock) {
                        if (status != EnumConnectionStatus.PIPELINE_CONNECTING || BluetoothClassicConnection.this.connectThread != this) {
                            ReceiverLogger.logError("BluetoothConnectThread connectFailed:" + status.name());
                            return;
                        }
                        notifyFailed();
                    }
                }

                @Override
                protected void onConnected(@NonNull BluetoothSocket socket) {
                    onSocketConnected(socket);
                }
            };
            connectThread.start();
        }
        return true;
    }

    public void disconnect() {
        synchronized (lock) {
            status = EnumConnectionStatus.DIS_CONNECTING;
            ReceiverLogger.logDebug("bt disConnect");
            closeIo();
        }
        // Sent outside lock; status is DIS_CONNECTED afterwards, which also silences a later
        // onConnectionLost.
        notifyDisconnected();
    }

    public void setListener(@Nullable ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when no reader exists yet or after disconnect; exceptions from sending are
     * logged and give false.
     */
    public boolean sendData(@NonNull DataPacket packet) {
        try {
            if (connectedThread == null) {
                return false;
            }

            return connectedThread.sendData(packet);
        } catch (Exception ex) {
            ReceiverLogger.logException(ex);
        }
        return false;
    }
}
