/*
 * Makes an outgoing RFCOMM connection to one device on its own thread, trying up to four times and
 * alternating a service-record socket with a reflected channel socket. Each try returns true to
 * end the sequence, either on success, after which the socket is handed to onConnected, or when
 * cancel has stopped the thread; false moves on to the next try. If all tries fail, abort reports
 * onConnectFailed once. The running flag is shared with cancel, which another thread calls to
 * close the socket and break a blocking connect.
 */
package com.cyroto.gnssserver.bluetooth.link;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 此类执行与特定设备的传出连接。成功后，通过onConnected()交出该套接字。
 *
 */
public abstract class BluetoothConnectThread extends Thread {
    // The UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final BluetoothAdapter bluetoothAdapter;
    @NonNull
    private final BluetoothDevice device;
    private volatile boolean running;
    private BluetoothSocket socket;
    private String tag;

    /**
     * secure only chooses the tag used in the thread name; interrupt sets the daemon flag, so with
     * true the thread does not keep the process alive.
     */
    public BluetoothConnectThread(@NonNull BluetoothDevice device, boolean secure, boolean interrupt) {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.device = device;
        this.setDaemon(interrupt);
        this.tag = secure ? "Secure" : "Insecure";
        running = true;
    }


    private boolean connectWithPort(@NonNull String label) {

        ReceiverLogger.logInfo(label + ".Try to port connect-start");

        // Drops any socket left from an earlier try before creating a new one.
        this.closeSocket();
        final BluetoothSocket bluetoothSocket = createPortSocket();
        // A cancel during socket creation ends the sequence: the fresh socket is closed and true
        // is returned so run neither tries again nor reports failure.
        if (!this.running) {
            ReceiverLogger.logError(label + ".Try to port connect-run is false1:" + (bluetoothSocket != null));
            this.closeQuietly(bluetoothSocket);
            return true;
        }
        if (bluetoothSocket == null) {
            ReceiverLogger.logInfo(label + ".Try to port connect-end1:" + false);
            return false;
        }

        final boolean ret = this.connectSocket(label + ".Try to port connect-run is false2:", bluetoothSocket);

        ReceiverLogger.logInfo(label + ".Try to port connect-end2:" + ret);
        return ret;
    }

    private boolean connectWithReflection(@NonNull String label) {

        ReceiverLogger.logInfo(label + ".Try to reflect connect-start");

        this.closeSocket();
        final BluetoothSocket bluetoothSocket = createReflectedSocket();
        if (!this.running) {
            ReceiverLogger.logError(label + ".Try to reflect connect-run is false1:" + (bluetoothSocket != null));
            this.closeQuietly(bluetoothSocket);
            return true;
        }
        if (bluetoothSocket == null) {
            ReceiverLogger.logInfo(label + ".Try to reflect connect-end1:" + false);
            return false;
        }

        final boolean ret = this.connectSocket(label + ".Try to reflect connect-run is false2:", bluetoothSocket);

        ReceiverLogger.logInfo(label + ".Try to reflect connect-end2:" + ret);
        return ret;
    }
    //线程仍在运行时连接给定的套接字，成功后交给onConnected()。

    private boolean connectSocket(@NonNull String label, @NonNull BluetoothSocket bluetoothSocket) {
        // Stored in the field so that cancel, from another thread, can close it and make the
        // blocking connect below throw.
        this.socket = bluetoothSocket;
        if (this.bluetoothAdapter.isDiscovering()) {
            this.bluetoothAdapter.cancelDiscovery();
        }
        try {
            //如果此线程中的返回无异常，则它已连接。
            //它会阻塞，直到建立连接。
            this.socket.connect();
        } catch (IOException e) {
            // A failed or interrupted connect closes the socket and returns false; after a cancel,
            // the next try then sees running false and stops.
            this.closeSocket();

            ReceiverLogger.logException(e);
            return false;
        }
        // Cancelled while connect was completing: the socket is closed and not handed over.
        synchronized (this) {
            if (!this.running) {
                this.closeSocket();

                ReceiverLogger.logError(label + "-run is false2:");
                return true;
            }
            // Clearing running and socket before the hand-off means a later cancel or closeSocket
            // leaves the socket now owned by onConnected untouched.
            this.running = false;
            this.socket = null;
        }
        this.onConnected(bluetoothSocket);
        return true;
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private BluetoothSocket createPortSocket() {
        BluetoothSocket bluetoothSocket = null;
        try {
            // Insecure RFCOMM from API 10 on and secure before it, both by service record for
            // SPP_UUID; any exception gives null.
            bluetoothSocket = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 ? this.device.createInsecureRfcommSocketToServiceRecord(SPP_UUID) : this.device.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (Exception ex) {
            ReceiverLogger.logException(ex);
        }
        return bluetoothSocket;
    }

    @Nullable
    private BluetoothSocket createReflectedSocket() {
        BluetoothSocket bluetoothSocket = null;
        try {
            if (this.bluetoothAdapter.isDiscovering()) {
                this.bluetoothAdapter.cancelDiscovery();
            }
            // Looks up the createRfcommSocket(int) method by reflection and tries channels 1
            // through 35, keeping the first non-null socket; if none is found, null is returned
            // and the try counts as failed.
            final Method method = this.device.getClass().getMethod("createRfcommSocket", int.class);
            for (int i = 1; i < 36; ++i) {
                bluetoothSocket = (BluetoothSocket) method.invoke(this.device, i);
                if (bluetoothSocket != null) {
                    ReceiverLogger.logDebug("invoke = " + i);
                    break;
                }
            }

            return bluetoothSocket;
        } catch (Exception ex) {
            ReceiverLogger.logException(ex);
            // A reflection failure closes any socket already obtained and gives null.
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                    ReceiverLogger.logException(closeException);
                }
                bluetoothSocket = null;
            }
        }
        return bluetoothSocket;
    }

    /**
     * Runs at most once per thread: it returns if running is already false, so a cancelled attempt
     * or one that already connected never reports failure.
     */
    private void abort() {
        if (!this.running) {
            return;
        }
        this.running = false;

        //如果失败，则关闭套接字进行清理。
        this.closeSocket();
        //并报告连接失败。
        this.onConnectFailed();
    }

    private void closeQuietly(@Nullable BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                ReceiverLogger.logException(e);
            }
        }
    }

    private void closeSocket() {
        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    protected abstract void onConnectFailed();

    protected abstract void onConnected(@NonNull BluetoothSocket socket);

    @Override
    public void run() {

        try {
            this.setName("ConnectThread" + this.tag);

            if (!this.running) {
                ReceiverLogger.logError("ConnectThread run failed");
                return;
            }
            // Tries alternate between the port and reflection strategies, each given a label for
            // the logs; an exception from any of them also ends in abort.
            if (this.connectWithPort("1")) {
                return;
            }
            if (this.connectWithReflection("2")) {
                return;
            }

            if (this.connectWithPort("3")) {
                return;
            }

            if (this.connectWithReflection("4")) {
                return;
            }

            ReceiverLogger.logError("--BluetoothConnectThread socket connected failed--");

            this.abort();
        } catch (Exception be) {
            ReceiverLogger.logException(be);
            this.abort();
        }
    }

    /**
     * Idempotent: only the first call clears running and closes the socket; later calls, or one
     * after a successful hand-off, do nothing.
     */
    public void cancel() {
        //如果连接已取消，则关闭套接字以执行清理并免费提供资源。这会导致连接（）返回错误。
        synchronized (this) {
            if (!this.running) {
                return;
            }

            this.running = false;
            //如果取消了，则关闭套接字以执行清理并返回资源。
            this.closeSocket();
        }
        ReceiverLogger.logDebug("Set Bluetooth Connect thread stop!");
    }
}
