/*
 * Holds two timers: a reconnect window that lasts five minutes from startWindow, and a five-second
 * spacing between retry checks. ReceiverConnectManager opens the window for reconnect requests and
 * closes it on plain connects and on disconnects.
 */
package com.cyroto.gnssserver.sdk.receiver;

public class ReconnectTimer {

    private static final ReconnectTimer sInstance = new ReconnectTimer();
    /**
     * -1 marks that no window is open; lastCheckMillis uses -1 to mean no check has happened yet.
     */
    private long windowStartMillis = -1;
    private long lastCheckMillis = -1;

    public static ReconnectTimer getInstance() {
        return sInstance;
    }

    private ReconnectTimer() {

    }

    // 300秒
    private static final long MAX_RECONNECT_WINDOW =  1000 * 60 * 5;
    // 5秒
    private static final long RECONNECT_DELAY = 1000 * 5;

    public void startWindow() {
        windowStartMillis = System.currentTimeMillis();
    }

    public void stopWindow() {
        windowStartMillis = -1;
    }

    public boolean isWindowActive() {
        if (windowStartMillis < 0)
            return false;
        final long now = System.currentTimeMillis();
        // abs counts a clock set backwards as elapsed time. A window started 4 minutes ago gives
        // 240000 ≤ 300000, so it is active; after 6 minutes it is not.
        final long delta = Math.abs(now - windowStartMillis);
        return delta <= MAX_RECONNECT_WINDOW;
    }

    /**
     * The first call, and any call at least 5 s after the last passing one, returns -1 and
     * restarts the interval. Otherwise the full 5000 ms is returned, not the time left; a call 2 s
     * after a pass returns 5000.
     */
    public long nextRetryDelay() {

        if (lastCheckMillis < 0) {
            lastCheckMillis = System.currentTimeMillis();
            return -1;
        }

        final long now = System.currentTimeMillis();
        final long delta = Math.abs(now - lastCheckMillis);

        if (delta >= RECONNECT_DELAY) {
            lastCheckMillis = System.currentTimeMillis();
            return -1;
        }

        return RECONNECT_DELAY;
    }
}
