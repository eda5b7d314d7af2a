/*
 * Keeps the remote clients that want pipeline updates and fans bus events out to them. Clients are
 * added and removed through the service. Status and result events posted on
 * PipelineDetectorService.EVENT_BUS are delivered on a background thread to every registered
 * callback, using RemoteCallbackList's broadcast cycle.
 */
package com.cyroto.gnssserver.pipeline.manager;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.pipeline.event.DetectorResultEvent;
import com.cyroto.gnssserver.pipeline.event.DetectorStatusEvent;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineListenerRegistry {
    /**
     * RemoteCallbackList also drops callbacks whose client process dies, so removeListener is not
     * the only way an entry leaves.
     */
    private final RemoteCallbackList<IPipelineDetectorListener> listeners;
    private static volatile PipelineListenerRegistry instance;

    private PipelineListenerRegistry() {
        listeners = new RemoteCallbackList<>();
        // Events posted before the first getInstance call are never delivered, because
        // registration happens only here.
        PipelineDetectorService.EVENT_BUS.register(this);
    }

    public static PipelineListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (PipelineListenerRegistry.class) {
                if (instance == null) {
                    instance = new PipelineListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored. RemoteCallbackList keys entries by binder, so adding the same listener
     * twice keeps a single entry.
     */
    public void addListener(IPipelineDetectorListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void removeListener(IPipelineDetectorListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DetectorStatusEvent event) {
        // The lock stops the two handlers from overlapping, because beginBroadcast cannot be
        // nested. finishBroadcast in finally always closes the cycle, even after an error.
        synchronized (listeners) {
            try {
                final int size = listeners.beginBroadcast();
                for (int i = 0; i < size; ++i) {
                    try {
                        listeners.getBroadcastItem(i).statusChange(event.getStatus());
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

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DetectorResultEvent event) {
        // Uses the same locked broadcast cycle as the status handler, delivering each detector
        // result to every client.
        synchronized (listeners) {
            try {
                final int size = listeners.beginBroadcast();
                for (int i = 0; i < size; ++i) {
                    try {
                        listeners.getBroadcastItem(i).getPipelineDetectorResult(event.getResult());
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
