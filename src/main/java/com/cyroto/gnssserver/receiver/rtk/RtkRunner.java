/*
 * Runs the native RTK engine as a process-wide singleton. Two single-thread executors ensure the
 * blocking GNSSJNI.RunRTK call never holds up the EndRTK call that stops it. The running and
 * stopping flags coordinate the two, so a start queued while a stop is in progress waits until
 * that stop finishes.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.util.Log;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.rtklib.GNSSJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RtkRunner {
    private static volatile RtkRunner instance;
    private volatile boolean running = false;
    private volatile boolean stopping = false;

    public static RtkRunner getInstance() {
        if (instance == null) {
            synchronized (RtkRunner.class) {
                if (instance == null) {
                    instance = new RtkRunner();
                }
            }
        }
        return instance;
    }

    private RtkRunner() {}

    private ExecutorService startExecutor = createExecutor();
    private ExecutorService stopExecutor = createExecutor();

    /**
     * Uses one core thread and one maximum thread with a bounded queue of 1024; when the queue is
     * full, AbortPolicy makes execute throw RejectedExecutionException.
     */
    private ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(
                1, 1,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable);
                    }
                },
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    public void startRtk() {
        startExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 500 ms only while a previous run is still ending; an interrupt is
                // logged and the wait continues.
                while (running && stopping) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                }
                running = true;
                Log.e("_rtklib", "start GNSSJNI RunRTK()");
                // Blocks this executor's only thread until the engine returns, so later start
                // requests queue behind it.
                GNSSJNI.RunRTK();
                Log.e("_rtklib", "end GNSSrJNI RunRTK()");
            }
        });
    }

    public void stopRtk() {
        stopExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stopping = true;
                GNSSJNI.EndRTK();
                Log.e("_rtklib", "GNSSJNI.EndRTK()");
                running = false;
                stopping = false;
            }
        });
    }
}
