/*
 * Simulates a connected sounder for demo mode. connect reports success to the registered listener
 * and starts a timer that posts a made-up DistanceEvent on the bus; disconnect stops the timer and
 * reports the disconnect. The single instance holds both the listener and the timer, so
 * setListener must come before connect for status to reach anyone.
 */
package com.cyroto.gnssserver.connection4;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.echosounder.EchoSounderService;
import com.cyroto.gnssserver.event2.DistanceEvent;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 建立连接，生成数据
 */
public class ConnectionManager {
    private ConnectionListener listener;
    private Random random = new Random();
    private Timer timer = null;
    private ConnectionManager() {}

    private static class ConnectionManagerHolder {
        private static ConnectionManager instance = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return ConnectionManagerHolder.instance;
    }

    private void postResult() {
        EchoSounderService.bus.post(new DistanceEvent(generateResult()));
    }

    /**
     * One random double drives three fields, so lowDepth is always depth plus one; for example
     * 0.25 and 3 give depth 20.25, battery 10.25, qa 53 and lowDepth 21.25.
     */
    private EchoSounderResult generateResult() {
        EchoSounderResult result = new EchoSounderResult();
        double randomValue = random.nextDouble();
        int per = random.nextInt(10);
        result.setDepth(20 + randomValue);
        result.setBattery(10 + randomValue);
        result.setQa(50 + per);
        result.setLowDepth(21 + randomValue);
        return result;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        // Cancelling any earlier timer first keeps repeated connect calls from running two
        // generators at once.
        stopTimer();
        timer = new Timer(true);
        // The first post comes after 1000 ms, then one every 500 ms on a daemon thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask would end the Timer thread, so failures are
                // logged and the next tick still runs.
                try {
                    postResult();
                } catch (Exception ex) {
                    LogWrapper.printException(ex);
                }
            }
        }, 1000, 500);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean connect() {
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
