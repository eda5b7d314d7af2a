/*
 * Forwards echo sounder events from the service's own event bus to remote client callbacks. The
 * single instance registers itself on EchoSounderService.bus when it is first created, and that
 * happens on the first getInstance call, so status and distance events posted before then are not
 * forwarded. Each event is handled on an EventBus background thread and broadcast to every
 * registered callback.
 */
package com.cyroto.gnssserver.echosounder;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.event2.DistanceEvent;
import com.cyroto.gnssserver.event2.StatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EchoSounderListeners {

    /**
     * RemoteCallbackList drops callbacks whose client process has died and allows only one
     * broadcast at a time, hence the lock on it in both handlers.
     */
    private final RemoteCallbackList<IEchoSounderListener> listeners = new RemoteCallbackList<>();

    private EchoSounderListeners() {
        EchoSounderService.bus.register(this);
    }

    public static EchoSounderListeners getInstance() {
        return EchoSounderListenersHolder.instance;
    }

    public void addListener(IEchoSounderListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void removeListener(IEchoSounderListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @SuppressWarnings({"synchronized"})
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StatusEvent event) {
        synchronized (listeners) {
            try {
                final int N = listeners.beginBroadcast();
                // A RemoteException from one client is logged and the loop moves on to the next,
                // so one dead client does not block the rest.
                for (int i = 0; i < N; i++) {
                    try {
                        listeners.getBroadcastItem(i).statusChange(event.getStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // finishBroadcast must pair with beginBroadcast or the next broadcast fails;
                // running it in finally keeps the pair even when something throws.
                listeners.finishBroadcast();
            }
        }
    }

    @SuppressWarnings({"synchronized"})
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DistanceEvent event) {
        synchronized (listeners) {
            try {
                final int N = listeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        listeners.getBroadcastItem(i).getDistance(event.getResult());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                listeners.finishBroadcast();
            }
        }
    }

    private static class EchoSounderListenersHolder {
        private static EchoSounderListeners instance = new EchoSounderListeners();
    }
}
