/*
 * Keeps the ITsDetectorListener list and forwards every ConnectionStatusMessage posted on
 * TsDetectorFactory.BUS to each listener's statusChange, on an EventBus background thread.
 */
package com.cyroto.gnssserver.event3;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.message.ConnectionStatusMessage;
import com.cyroto.gnssserver.ts.ITsDetectorListener;

import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TsDetectorListenerRegistry {

    private final List<ITsDetectorListener> listeners = new Vector<>();

    TsDetectorListenerRegistry() {
        TsDetectorFactory.BUS.register(this);
    }

    /**
     * Null is ignored. The same listener added twice is stored twice and notified twice.
     */
    public void addListener(ITsDetectorListener l) {
        if (l != null)
            listeners.add(l);
    }

    public void removeListener(ITsDetectorListener l) {
        if (l != null)
            listeners.remove(l);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectionStatusMessage msg) {
        // Vector methods lock on the list itself, so this block holds off add and remove until
        // delivery ends, and the size read stays valid.
        synchronized (listeners) {
            try {
                final int count = listeners.size();
                for (int i=0; i<count; ++i) {
                    // Each call has its own catch, so one failing listener does not stop the rest.
                    try {
                        listeners.get(i).statusChange(msg.getStatus());
                    } catch (Exception e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    void unregister() {
        TsDetectorFactory.BUS.unregister(this);
    }
}
