/*
 * Single entry point for ts detection. It delegates connect, disconnect, status and model calls to
 * one TsConnectionController and lets callers register ITsDetectorListener objects. BUS is the
 * event channel shared by the controller, the listener registry and the reconnect timer. Building
 * the instance creates the registry and the controller, which subscribe to BUS at once.
 */
package com.cyroto.gnssserver.event3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chc.ts.model.ITsModel;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatusParcel;
import com.cyroto.gnssserver.ts.ITsDetector;
import com.cyroto.gnssserver.ts.ITsDetectorListener;

import org.greenrobot.eventbus.EventBus;

public class TsDetectorFactory implements ITsDetector {

    /**
     * A separate EventBus instance rather than the default bus, so these events stay among the
     * classes that register on it.
     */
    public static final EventBus BUS = new EventBus();
    private static volatile TsDetectorFactory instance;
    public static TsDetectorFactory getInstance() {
        if (instance == null) {
            synchronized (TsDetectorFactory.class) {
                if (instance == null) {
                    instance = new TsDetectorFactory();
                }
            }
        }
        return instance;
    }

    /*用于观察者模式*/
    private TsDetectorListenerRegistry listenerRegistry = new TsDetectorListenerRegistry();
    /*控制器，往外提供*/
    private TsConnectionController controller = new TsConnectionController();

    private TsDetectorFactory() {
    }

    /**
     * Global switch the controller reads to decide whether raw sent and received bytes are
     * republished.
     */
    public static boolean rawDataEnabled = false;

    public void connect(@NonNull TsConnectOption option) {

        controller.connect(option);
    }

    public void disconnect() {
        controller.disconnect();
    }

    @NonNull
    public TsConnectionStatusParcel getStatus() {
        return controller.getStatusParcel();
    }

    /**
     * Uses the controller's event-driven flag, not the status parcel.
     */
    public boolean isConnected() {
        return controller.isReady();
    }

    @Nullable
    public TsConnectOption getTsConnectOption() {
        return controller.getConnectOption();
    }

    @Nullable
    public ITsModel getModel() {
        return controller.getModel();
    }

    public void addDetectorListener(@NonNull ITsDetectorListener listener) {
        listenerRegistry.addListener(listener);
    }

    public void removeDetectorListener(@NonNull ITsDetectorListener listener) {
        listenerRegistry.removeListener(listener);
    }

    /**
     * Unsubscribes both helpers and clears the instance, so the next getInstance builds new ones
     * that register again.
     */
    public void onDestroy() {
        listenerRegistry.unregister();

        controller.unregister();

        instance = null;
    }
}
