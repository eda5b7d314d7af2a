/*
 * Polls the link every 7 seconds on a daemon Timer. While reconnecting is armed and the link is
 * down, it posts a PlaceholderPayload on TsDetectorFactory.BUS to ask for another connect attempt.
 * A tick that sees the link up arms it, and so does startReconnect. stopReconnect disarms it, so
 * an intended disconnect is not retried.
 */
package com.cyroto.gnssserver.event3;

import android.util.Log;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.PlaceholderPayload;

import java.util.Timer;
import java.util.TimerTask;

public class ReconnectManager {

    private static final String TAG = "a";
    private Timer timer;
    private volatile boolean reconnecting = false;

    /**
     * Counts consecutive down ticks while armed; reset whenever the link is seen up or attempts
     * are abandoned.
     */
    private int retryCount = 0;         //重连次数上限：20次
    private void restartTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Daemon thread, so it does not keep the process alive. Any earlier timer is cancelled
        // first, so only one poller runs. The first check runs 7 s after construction.
        timer = new Timer("--The timing to connnect again！--", true);
        //每7秒钟检查一次连接状态, 如果发现断开了，则发布重连消息
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (!TsDetectorFactory.getInstance().isConnected()) {
                        Log.d(TAG, "run: dis connected");
                        if (reconnecting) {
                            // Counting from 1, ticks 1 to 19 each post a retry and tick 20 disarms
                            // and resets. That gives at most 19 attempts, spread over about 133 s
                            // after the drop.
                            ++retryCount;
                            if (retryCount < 20) {
                                Log.d(TAG, "run: ToConnectEventArgs");
                                TsDetectorFactory.BUS.post(new PlaceholderPayload());
                            } else {
                                reconnecting = false;
                                retryCount = 0;
                            }
                        }
                    } else {
                        reconnecting = true;
                        retryCount = 0;
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 7000, 7000);
    }

    ReconnectManager() {
        restartTimer();
    }

    /*开启重连*/
    public void startReconnect() {
        Log.d(TAG, "startReConnect: ");
        reconnecting = true;

    }
    /*停止重连*/
    public void stopReconnect() {
        Log.d(TAG, "stopReConnect: ");
        reconnecting = false;
    }
}
