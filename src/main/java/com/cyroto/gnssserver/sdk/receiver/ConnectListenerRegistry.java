/*
 * Keeps the remote listeners for receiver connection status and fans each status change out to
 * them and to two event buses. notifyStatusChanged first posts the bus events and then walks the
 * callback list under a lock. A listener that throws is logged and skipped, so it does not stop
 * the others. One lazily created instance is shared through getInstance.
 */
package com.cyroto.gnssserver.sdk.receiver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.ConnectionStateChecker;
import com.cyroto.gnssserver.bus.LabelHolder;
import com.cyroto.gnssserver.bus.TextHolder;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectListener;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

public class ConnectListenerRegistry {

    /**
     * RemoteCallbackList drops a callback by itself when the process behind its binder dies, so
     * dead listeners need no manual cleanup.
     */
    private final RemoteCallbackList<IReceiverConnectListener> listeners = new RemoteCallbackList<>();
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private static volatile ConnectListenerRegistry sInstance;

    private ConnectListenerRegistry() {
    }

    public static ConnectListenerRegistry getInstance() {
        if (sInstance == null) {
            synchronized (ConnectListenerRegistry.class) {
                if (sInstance == null) {
                    sInstance = new ConnectListenerRegistry();
                }
            }
        }
        return sInstance;
    }

    /**
     * The app bus always gets the full status. The service bus gets the connection type name, as a
     * LabelHolder while connected and as a TextHolder otherwise; for example, a connected
     * Bluetooth link posts a LabelHolder carrying that type's name.
     */
    private void postStatusEvents(@NonNull ConnectionStatus status) {

        GnssToolApp.BUS.post(new ConnectionStateChecker(status));

        if(status.getStatus().isConnected()){
            GnssService.BUS.post(new LabelHolder(ReceiverSettings.getConnectionType().name()));
        }else{
            GnssService.BUS.post(new TextHolder(ReceiverSettings.getConnectionType().name()));
        }
    }

    public void register(IReceiverConnectListener listener) {
        // Null listeners are ignored rather than passed to the list.
        if (listener != null)
            listeners.register(listener);
    }

    public void unregister(IReceiverConnectListener listener) {
        if (listener != null)
            listeners.unregister(listener);
    }

    public void notifyStatusChanged(@NonNull ConnectionStatus status) {

        postStatusEvents(status);
        // beginBroadcast cannot be nested on one list, so the lock keeps two threads from
        // broadcasting at once. finishBroadcast sits in finally because every beginBroadcast must
        // be matched even when the loop throws.
        synchronized (listeners) {
            try {
                int N = listeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    IReceiverConnectListener listener = listeners.getBroadcastItem(i);
                    try {
                        //调用回调的方法
                        listener.onStatusChange(status);
                    } catch (RemoteException e) {
                        // A RemoteException from one listener is logged and the loop goes on to
                        // the next.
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
