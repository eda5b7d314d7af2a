/*
 * Reads a connected Bluetooth socket on its own thread and hands each chunk of received bytes to a
 * subclass through onMessageReceived, while sendData writes packets out on the caller's thread.
 * connect must store the socket's streams and set running before the 200 ms pause at the start of
 * run ends; otherwise the loop sees running as false and the thread exits without reading. End of
 * stream, a missing input stream or any exception ends the loop, closes everything and calls
 * onDisconnected once. stopReading closes the streams without that callback.
 */
package com.cyroto.gnssserver.bluetooth.link;

import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 蓝牙消息接收线程
 */
public abstract class BluetoothReaderThread extends Thread {

    @Nullable
    private BluetoothSocket socket;
    @Nullable
    private InputStream inputStream;
    @Nullable
    private OutputStream outputStream;
    /**
     * 读取循环是否运行
     */
    private volatile boolean running;

    /**
     * Reused for every read. Only the first cnt bytes of each read are passed on, so bytes left
     * over from an earlier, longer read are never delivered.
     */
    private byte[] readBuffer = new byte[4096];

    /**
     * 构造函数
     */
    public BluetoothReaderThread(boolean isDeamon) {
        super("Thread bt receiver message");
        setDaemon(isDeamon);
        running = false;
    }

    private void onConnectionLost() {
        // When stopReading has already cleared running, closing the socket makes the blocked read
        // fail and land here. This early return keeps that deliberate stop from reporting
        // onDisconnected.
        if (!running) {
            ReceiverLogger.logError("bt connectionLost and mAllowRun == false");
            return;
        }
        ReceiverLogger.logError("bt connectionLost");
        try {
            // Cleared before closing so that the run loop and sendData stop, and a second loss
            // report takes the early return above.
            running = false;
            closeStreams();
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
        // notify upper caller.
        try {
            onDisconnected();
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    private boolean writeBytes(@NonNull byte[] bytes) {
        try {
            // write all bytes at once.
            if (outputStream != null) {
                // Hands over the whole array in one write; an IOException is logged and turns into
                // false.
                outputStream.write(bytes);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            ReceiverLogger.logException(e);
        }
        return false;
    }

    protected abstract void onDisconnected();

    protected abstract void onMessageReceived(byte[] bytes);

    public void connect(@NonNull BluetoothSocket socket) throws IOException {
        this.socket = socket;
        inputStream = socket.getInputStream();
        outputStream = this.socket.getOutputStream();
        running = true;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        while (running) {
            int cnt = 0;
            try {
                if (inputStream != null) {
                    // Blocks until at least one byte arrives. read returns -1 at end of stream,
                    // which is treated as a lost link.
                    cnt = inputStream.read(readBuffer);
                    if (cnt < 0) {
                        ReceiverLogger.logError("蓝牙数据读取异常：" + cnt);
                        onConnectionLost();
                        return;
                    }
                } else {
                    ReceiverLogger.logError("蓝牙数据读取异常：mInputStream == null");
                    onConnectionLost();
                    return;
                }
                // Each call gets whatever one read returned, so one message may arrive split
                // across calls, or several messages may arrive in one call.
                onMessageReceived(ByteUtils.subArray(readBuffer, 0, cnt));
            } catch (Exception e) {
                ReceiverLogger.logException(e);
                onConnectionLost();
                return;
            }
        }
    }


    public void closeStreams() {
        if (socket != null) {
            try {
                // The socket is closed first because that aborts a read blocked in run. Each field
                // is nulled in finally, so a repeated call does nothing.
                socket.close();
            } catch (IOException e) {
                ReceiverLogger.logException(e);
            } finally {
                socket = null;
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                ReceiverLogger.logException(e);
            } finally {
                outputStream = null;
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ReceiverLogger.logException(e);
            } finally {
                inputStream = null;
            }
        }
    }

    public void stopReading() {
        // Repeated calls return here, so the streams are closed only once per connect, and the
        // read failure this causes is not reported as a lost link.
        if (!running) {
            return;
        }
        running = false;
        closeStreams();
    }

    // send data packet.
    public boolean sendData(@NonNull DataPacket dataPacket) {
        // Refuses to write before connect, or after the link has been stopped or lost.
        if (!this.running)
            return false;

        byte[] bytes = dataPacket.buffer;
        if (bytes == null)
            return false;
        return writeBytes(bytes);
    }

}
