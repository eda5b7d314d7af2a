/*
 * Reads one InputStream on a daemon thread and hands each chunk, as a fresh array of exactly the
 * bytes read, to a ReadListener on that thread. End of stream or any exception is reported once
 * through onError and ends the loop. After stopReading, no further callbacks are made, although a
 * blocked read still has to return before the loop can exit.
 */
package com.cyroto.gnssserver.d.d.serial;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class SerialReadThread extends Thread {
    @NonNull
    private final InputStream inputStream;
    @NonNull
    private final ReadListener listener;
    /**
     * Volatile, so a stopReading call from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    SerialReadThread(@NonNull InputStream inputStream, @NonNull ReadListener listener) {
        super("---Serial Port Read Thread---");
        setDaemon(true);
        this.inputStream = inputStream;
        this.listener = listener;
    }

    @Override
    public void run() {
        ReceiverLogger.logError(">Read Thread is Start<");
        // Reused for every read, with each chunk copied out so the listener may keep its array.
        byte[] tempBytes = new byte[10240];
        while (running) {
            try {
                Arrays.fill(tempBytes, (byte) 0);
                int len = this.inputStream.read(tempBytes);
                // A read of 0 bytes passes on an empty array. A return of -1 means end of stream;
                // it is reported as an IOException and stops the thread.
                if (len >= 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(tempBytes, 0, data, 0, len);
                    notifyData(data);
                } else {
                    notifyError(new IOException("serial port read err, len: " + len));
                    break;
                }
            } catch (Exception e) {
                notifyError(e);
                break;
            }
        }
        ReceiverLogger.logError(">Read Thread is End<");
    }

    /**
     * Neither interrupts the thread nor closes the stream; the loop ends at its next check.
     */
    void stopReading() {
        running = false;
    }

    private void notifyData(@NonNull byte[] data) {
        if (running) {
            listener.onData(data);
        }
    }

    private void notifyError(@NonNull Exception e) {
        if (running) {
            listener.onError(e);
        }
    }

    /**
     * Both callbacks run on the reader thread itself.
     */
    interface ReadListener {

        void onData(@NonNull byte[] bytes);

        void onError(@NonNull Exception e);

    }
}
