/*
 * Relays pipeline detector events from PipelineEvents.BUS to remote IPipelineDetectorListener
 * clients. A lazily created singleton registers itself on the bus in its constructor, so delivery
 * starts with the first getInstance call. Status and result events arrive on EventBus background
 * threads. Each handler broadcasts to every registered client under a lock on the callback list.
 */
package com.cyroto.gnssserver.pipeline;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.detector.pipeline.event.PipelineResultEvent;
import com.cyroto.gnssserver.detector.pipeline.event.PipelineStatusEvent;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineDetectorNotifier {

    private final RemoteCallbackList<IPipelineDetectorListener> listeners;
    private static volatile PipelineDetectorNotifier instance = null;

    /**
     * The null check is repeated inside the lock, so only one instance is created and registered
     * with the bus. Later calls return it without locking.
     */
    public static PipelineDetectorNotifier getInstance() {
        if (instance == null) {
            synchronized (PipelineDetectorNotifier.class) {
                if (instance == null) {
                    instance = new PipelineDetectorNotifier();
                }
            }
        }
        return instance;
    }

    private PipelineDetectorNotifier() {
        listeners = new RemoteCallbackList<>();
        PipelineEvents.BUS.register(this);
    }

    /**
     * Null listeners are ignored. RemoteCallbackList keeps each registration and drops it on its
     * own when the client's process dies.
     */
    public void registerListener(IPipelineDetectorListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void unregisterListener(IPipelineDetectorListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PipelineStatusEvent event) {
        // RemoteCallbackList permits one broadcast at a time. The lock stops status and result
        // handlers, which may run on different background threads, from overlapping.
        synchronized (listeners) {
            try {
                final int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    IPipelineDetectorListener listener = listeners.getBroadcastItem(i);
                    try {
                        listener.statusChange(event.getStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception ignore) {
                LogWrapper.printException(ignore);
            } finally {
                // Each beginBroadcast must be paired with finishBroadcast. Placing it in finally
                // releases the broadcast even if the loop throws.
                listeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PipelineResultEvent event) {
        synchronized (listeners) {
            try {
                final int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    IPipelineDetectorListener listener = listeners.getBroadcastItem(i);
                    try {
                        // Follows the same pattern as the status handler, delivering the event's
                        // result to each client.
                        listener.getPipelineDetectorResult(event.getResult());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception ignore) {
                LogWrapper.printException(ignore);
            } finally {
                listeners.finishBroadcast();
            }
        }
    }
}
