/*
 * A per-client filter that forwards GNSS updates to an IGnssListener only when a minimum interval
 * has passed and, if a minimum distance is set, the position has moved far enough.
 * GnssCallbackList enables it on register. It disables it on removal, which also drops the
 * listener, so nothing is delivered before enable or after disable. Updates and the listener reset
 * are serialized on lock.
 */
package com.cyroto.gnssserver.listener;

import android.os.RemoteException;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.util.DistanceUtils;

/**
 * 用于监听的回调
 */
public class ListenerRegistration implements Activatable {

    private final Object lock = new Object();
    private IGnssListener listener;
    private long minIntervalMs;             //最小间隔
    private float minDistance;              //最小距离
    long lastTimeMillis = 0;
    private double lastLatitude;
    private double lastLongitude;
    private double lastAltitude;
    private GnssInfo lastInfo;
    private boolean enabled = false;

    public ListenerRegistration() {
        this.minIntervalMs = 1000;
        this.minDistance = 0.0f;
        this.lastTimeMillis = 0;
    }

    public ListenerRegistration(String packageName, long minTimeMs, float minDistanceMeters, IGnssListener listener) {
        // A value of zero or below is clamped to 0, which turns that check off so it always
        // passes.
        if (minTimeMs <= 0) {
            this.minIntervalMs = 0;
        } else {
            this.minIntervalMs = minTimeMs;
        }
        if (minDistanceMeters <= 0.0f) {
            this.minDistance = 0.0f;
        } else {
            this.minDistance = minDistanceMeters;
        }

        synchronized (lock) {
            this.listener = listener;
        }

        lastLatitude = 0.0;
        lastLongitude = 0.0;
        lastAltitude = 0.0;
        lastTimeMillis = 0;

    }

    private boolean isIntervalElapsed() {
        if (this.minIntervalMs <= 0) {
            lastTimeMillis = System.currentTimeMillis();
            return true;
        } else {
            long now = System.currentTimeMillis();
            // Example with a 1000 ms interval and the last pass at 5000: an update at 5600 is
            // rejected, while one at 6000 passes and moves the mark to 6000. Rejected updates
            // leave the mark as it was.
            long fixedInterval = (now - lastTimeMillis);
            if (fixedInterval >= minIntervalMs) {
                lastTimeMillis = now;
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isMovedEnough() {
        if (minDistance <= 0.0f) {
            return true;
        }

        if (lastInfo == null) {
            return false;
        }

        //最初位置
        if (lastLatitude == 0.0 && lastLongitude == 0.0 && lastAltitude == 0.0) {
            return true;
        }

        double curLogitude = lastInfo.longitude;
        double curLatitude = lastInfo.latitude;

        // The distance is measured from the previous update, not from the last delivered fix,
        // because onGnssInfoUpdated has already copied the previous fix into the last fields. On
        // the first update those fields are still zero, so the check above passes.
        double distance = DistanceUtils.distanceDegrees(lastLongitude, lastLatitude, curLogitude, curLatitude);

        lastLatitude = lastInfo.latitude;
        lastLongitude = lastInfo.longitude;
        lastAltitude = lastInfo.altitude;

        return distance >= minDistance;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
        synchronized (lock) {
            listener = null;
        }
    }

    public void onGnssInfoUpdated(GnssInfo info) {
        // This unlocked test is only a quick exit. enabled is read again under lock because
        // disable may run between the two reads.
        if (!enabled || info == null) {
            return;
        }
        synchronized (lock) {
            if (listener == null || !enabled) {
                return;
            }

            if (lastInfo != null) {
                lastLatitude = lastInfo.latitude;
                lastLongitude = lastInfo.longitude;
                lastAltitude = lastInfo.altitude;
            }
            lastInfo = info;

            // && short-circuits, so the distance is checked only after the interval has passed.
            // The interval mark still advances when the distance check then fails, so a small move
            // restarts the wait.
            if (isIntervalElapsed() && isMovedEnough()) {
                try {
                    listener.onGnssInfoChanged(lastInfo);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    LogWrapper.printException(ex);
                }
            }

        }
    }

}
