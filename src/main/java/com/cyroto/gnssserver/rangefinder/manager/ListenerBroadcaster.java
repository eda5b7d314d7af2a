/*
 * Fans range-finder events out to remote clients. Client callbacks are held in a
 * RemoteCallbackList, and the class subscribes to RangeFinderService.eventBus. Each status event
 * becomes a statusChange call and each result event a getDistance call on every registered client.
 * A failure reaching one client is logged without stopping delivery to the rest.
 */
package com.cyroto.gnssserver.rangefinder.manager;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.rangefinder.event.RangeFinderResultEvent;
import com.cyroto.gnssserver.rangefinder.event.RangeFinderStatusEvent;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenerBroadcaster {

    private static volatile ListenerBroadcaster instance;

    /**
     * RemoteCallbackList drops a callback by itself when its remote process dies, so unregister is
     * not the only way entries leave the list.
     */
    private final RemoteCallbackList<IRangeFinderListener> listeners = new RemoteCallbackList<>();

    public static ListenerBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ListenerBroadcaster.class) {
                if (instance == null) {
                    instance = new ListenerBroadcaster();
                }
            }
        }
        return instance;
    }

    private ListenerBroadcaster() {
        // Because it subscribes in the constructor, the broadcaster hears events only after
        // getInstance has first been called.
        RangeFinderService.eventBus.register(this);
    }

    public void register(IRangeFinderListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void unregister(IRangeFinderListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RangeFinderStatusEvent event) {
        // RemoteCallbackList allows only one broadcast at a time, and BACKGROUND handlers posted
        // from a background thread run on the posting thread. Both handlers therefore lock the
        // list so that their beginBroadcast and finishBroadcast calls never overlap.
        synchronized (listeners) {
            try {
                int count = listeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IRangeFinderListener item = listeners.getBroadcastItem(i);
                        item.statusChange(event.getStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // Every beginBroadcast must be paired with a finishBroadcast, hence the finally
                // block.
                listeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RangeFinderResultEvent event) {
        synchronized (listeners) {
            try {
                int count = listeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IRangeFinderListener item = listeners.getBroadcastItem(i);
                        item.getDistance(event.getResult());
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
}
