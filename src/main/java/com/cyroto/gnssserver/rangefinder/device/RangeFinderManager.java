/*
 * Lazily created single object that relays rangefinder link changes to one ConnectionListener and
 * pushes results onto RangeFinderService.eventBus. Set the listener first: status changes raised
 * before that are dropped, and results reach only the subscribers of that bus.
 */
package com.cyroto.gnssserver.rangefinder.device;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.rangefinder.manager.RangeFinderService;
import com.cyroto.gnssserver.rangefinder.event.RangeFinderResultEvent;

public class RangeFinderManager {

    private static volatile RangeFinderManager instance;

    private RangeFinderManager() {
    }

    public static RangeFinderManager getInstance() {
        if (instance == null) {
            synchronized (RangeFinderManager.class) {
                if (instance == null) {
                    instance = new RangeFinderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is held; setListener replaces the previous one, and null turns relaying
     * off.
     */
    private ConnectionListener listener;

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, whether or not a listener is set.
     */
    public boolean onConnected() {
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
        return true;
    }

    public void onDisconnected() {
        if (listener != null) {
            listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

    /**
     * Builds a result with distance 5.0 and inclination 0.0 and posts it; no device data is read
     * here.
     */
    public void postResult() {
        RangeFinderResult result = new RangeFinderResult();
        result.setDistance(5.0);
        result.setInclination(0.0);
        RangeFinderService.eventBus.post(new RangeFinderResultEvent(result));
    }
}
