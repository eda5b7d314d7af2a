/*
 * A remote listener registry that pairs each IGnssListener with the Activatable passed as its
 * cookie. The filter is enabled on register and disabled when the listener unregisters or its
 * process dies.
 */
package com.cyroto.gnssserver.listener;

import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.cyroto.gnssserver.IGnssListener;

import java.util.HashMap;

public class GnssCallbackList extends RemoteCallbackList<IGnssListener> {

    /**
     * Keyed by the listener's binder, as RemoteCallbackList is: a client's listener arrives as a new
     * proxy object in each binder call.
     */
    private HashMap<IBinder, Activatable> filters = new HashMap<IBinder, Activatable>();
    /**
     * Set to false while register runs, so an unregister reached from inside super.register leaves
     * the newly enabled filter enabled and mapped.
     */
    private boolean registering = true;

    private void setRegistering(boolean value) {
        this.registering = value;
    }

    @Override
    public boolean register(IGnssListener callback, Object cookie) {
        // Without a callback and an Activatable cookie, the call is refused and nothing is enabled
        // or stored.
        if (callback == null || cookie == null || !(cookie instanceof Activatable)) {
            return false;
        }
        setRegistering(false);
        Activatable filter = (Activatable) cookie;
        filter.enable();
        filters.put(callback.asBinder(), filter);
        boolean result = super.register(callback, filter);
        setRegistering(true);
        return result;
    }

    @Override
    public boolean unregister(IGnssListener callback) {
        if (registering) {
            Activatable filter = filters.remove(callback.asBinder());
            if (filter != null) {
                filter.disable();
            }
        }
        return super.unregister(callback);
    }

    @Override
    public void onCallbackDied(IGnssListener callback) {
        Activatable filter = filters.remove(callback.asBinder());
        if (filter != null) {
            filter.disable();
        }
        super.onCallbackDied(callback);
    }
}
