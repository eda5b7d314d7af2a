/*
 * A single worker thread that moves queued byte chunks into the shared DataCachePool and runs the
 * current parser after each one. Producers call enqueue from any thread, and the pending list is
 * the only lock. The parser and its listener can be swapped between chunks.
 */
package com.cyroto.gnssserver.echosounder.parser;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DataParseThread extends Thread {
    /**
     * Guarded by its own monitor; chunks are taken from the front, in arrival order.
     */
    private final List<byte[]> pending = new ArrayList<>();
    private DataCachePool reader = DataCachePool.getInstance();

    @NonNull
    private DataProcessor parser = new CustomProtocolParser();

    private static class InstanceHolder {
        private static final DataParseThread instance = new DataParseThread();
    }

    public static DataParseThread getInstance() {
        return InstanceHolder.instance;
    }

    private DataParseThread() {
    }

    public void enqueue(byte[] data) {
        synchronized (pending) {
            pending.add(data);
        }
    }

    public void setParser(@NonNull DataProcessor parser) {
        this.parser = parser;
    }

    public void setListener(EchoSounderListener listener) {
        parser.setListener(listener);
    }

    public void reset() {
        reader.clear();
    }

    /**
     * The outer loop keeps the thread running after an exception, which is only printed. The inner
     * loop drains every pending chunk before pausing for 100 ms.
     */
    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    byte[] data;
                    synchronized (pending) {
                        if (pending.size() > 0) {
                            data = pending.remove(0);
                        } else {
                            // The sleep happens while the lock is held, so an enqueue call can
                            // wait up to 200 ms when the queue is empty.
                            sleep(200);
                            break;
                        }
                    }
                    reader.append(data);
                    parser.process();
                }
                sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
