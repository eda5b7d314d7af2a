/*
 * Records ByteArrayHolder data from the app event bus into a FromReceiver.txt file while both
 * debugging and logging of receiver input are on. Bus registration follows the file: it is added
 * after start() opens the file and removed after close() closes it. Events are therefore only
 * taken while a stream exists.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.ByteArrayHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiverReadRecord extends BaseDebugDataRecord {

    private void register() {
        if (!GnssToolApp.BUS.isRegistered(this)) {
            GnssToolApp.BUS.register(this);
        }
    }

    private void unregister() {
        if (GnssToolApp.BUS.isRegistered(this)) {
            GnssToolApp.BUS.unregister(this);
        }
    }

    @Override
    protected void start() {
        // The base start() dispatches to this class's close(), which unregisters before the fresh
        // registration below.
        super.start();
        register();
    }

    @Override
    protected void close() {
        super.close();
        unregister();
    }

    @NonNull
    @Override
    protected String getSuffix() {
        return "FromReceiver.txt";
    }

    @Override
    protected boolean isRecord() {
        // Both Debugger flags must be true, and any exception while reading them yields false.
        try {
            if (!Debugger.getInstance().isDebugging()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            if (Debugger.getInstance().isLogDataFromReceiver()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs on a background thread per the annotation; a null or failing payload only prints a
     * stack trace.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(ByteArrayHolder arrayHolder) {
        try {
            write(arrayHolder.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
