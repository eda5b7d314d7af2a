/*
 * Stand-in for the correction-service SDK's internal event bus (a greenrobot EventBus of its
 * own) and its debug log.
 */
package com.cyrenex.android.common.eventbus;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class PopEventBus {
    private static final String TAG = "PopEventBus";
    private static final PopEventBus DEFAULT = new PopEventBus();
    private final EventBus bus = EventBus.builder().logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false).build();

    public static PopEventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }

    public static void debug(Object message) {
        if (message instanceof Throwable) {
            Log.d(TAG, "", (Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void debug(String message, Throwable t) {
        Log.d(TAG, message, t);
    }
}
