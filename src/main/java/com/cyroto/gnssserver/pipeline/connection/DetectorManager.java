/*
 * Singleton that stands in for a real detector. connect() reports CONNECT_SUCCESED to the single
 * registered listener, then starts a daemon timer that posts a random DetectorResultEvent on
 * EVENT_BUS. disconnect() stops the timer and reports DIS_CONNECTED. Set the listener before
 * connecting, or the status callbacks are skipped.
 */
package com.cyroto.gnssserver.pipeline.connection;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.pipeline.manager.PipelineDetectorService;
import com.cyroto.gnssserver.pipeline.event.DetectorResultEvent;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DetectorManager {
    private static volatile DetectorManager instance;
    private ConnectionListener listener;
    private Random random = new Random();
    private Timer timer = null;

    private DetectorManager() {

    }

    public static DetectorManager getInstance() {
        if (instance == null) {
            synchronized (DetectorManager.class) {
                if (instance == null) {
                    instance = new DetectorManager();
                }
            }
        }
        return instance;
    }

    private void postDetectorResult() {
        PipelineDetectorService.EVENT_BUS.post(new DetectorResultEvent(createMockResult()));
    }

    /**
     * One random double and one random int from 0 to 9 feed all fields. For example, 0.25 and 4
     * give depth 1.25, frequency 86, current 1004, gain 141.25, and mode always 3.
     */
    private PipelineDetectorResult createMockResult() {
        PipelineDetectorResult result = new PipelineDetectorResult();
        double randomFraction = random.nextDouble();
        int randomDigit = random.nextInt(10);
        result.setDepth(randomFraction + 1);
        result.setFrequency(82 + randomDigit);
        result.setLocateCurrent(1000 + randomDigit);
        result.setLocatorGain(141 + randomFraction);
        result.setMode(3);
        return result;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        // Any previous timer is cancelled first, so repeated connects never leave two timers
        // posting results.
        stopTimer();
        // A daemon timer thread does not keep the process alive. The first result comes after 1000
        // ms, then one every 10000 ms.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    postDetectorResult();
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 1000, 10000);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean connect() {
        // The success status is sent before the timer starts, so subscribers see the connection
        // before the first result.
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
        startTimer();
        return true;
    }

    public void disconnect() {
        stopTimer();
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }
}
