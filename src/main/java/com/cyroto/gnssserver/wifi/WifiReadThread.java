/*
 * Daemon thread that reads the receiver's socket stream in chunks and hands each chunk, or the
 * first read failure, to a ReadCallback. stopReading clears the running flag, which ends the loop
 * after the current read and suppresses any further data or error callbacks.
 */
package com.cyroto.gnssserver.wifi;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

class WifiReadThread extends Thread {

    interface ReadCallback {
        void onData(@NonNull byte[] data);

        void onError(@NonNull Exception e);
    }

    @NonNull
    private final DataInputStream inputStream;
    @NonNull
    private final ReadCallback callback;
    private volatile boolean running = true;

    WifiReadThread(@NonNull DataInputStream inputStream, @NonNull ReadCallback callback) {
        super("---wifi read Thread---");
        this.setDaemon(true);
        this.inputStream = inputStream;
        this.callback = callback;
    }

    private void deliver(@NonNull byte[] data) {
        if (!running) {
            return;
        }
        callback.onData(data);
    }

    private void deliverError(@NonNull Exception exception) {
        if (!running) {
            return;
        }
        callback.onError(exception);
    }

    void stopReading() {
        this.running = false;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(
                android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

        ReceiverLogger.logError(">Read Thread is Start<");
        try {
            // Pauses 200 ms before the first read; an interrupt here is only logged, and reading
            // still begins.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        byte[] rawinBuffer = new byte[10240];
        int len;

        while (running) {
            try {
                Arrays.fill(rawinBuffer, (byte) 0);
                len = this.inputStream.read(rawinBuffer);
                if (len >= 0) {
                    // Each chunk is copied into an array of exactly len bytes because rawinBuffer
                    // is reused on the next pass; for example, 37 bytes read gives a 37-byte
                    // array.
                    byte[] data = new byte[len];
                    System.arraycopy(rawinBuffer, 0, data, 0, len);
                    deliver(data);
                } else {
                    // A return of -1 means the peer closed the stream, and it is reported as an
                    // error so the owner treats it as a lost link.
                    deliverError(new IOException("wifi read err, len: " + len));
                    break;
                }
            } catch (Exception e) {
                deliverError(e);
                break;
            }
        }

        ReceiverLogger.logError(">Read Thread is End<");
    }

}
