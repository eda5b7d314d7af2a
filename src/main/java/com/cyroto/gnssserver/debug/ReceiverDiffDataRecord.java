/*
 * Records BytesCommand payloads from the app event bus into a Diff.txt file while both debugging
 * and diff logging are on. It is subscribed to the bus only while its file is open. start() opens
 * the file and then registers, and close() closes it and then unregisters, so events are written
 * only between the two.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.event.BytesCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiverDiffDataRecord extends BaseDebugDataRecord {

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
        // super.start() calls close() first, and the override below unregisters, so a restart
        // unregisters and then registers again.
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
        return "Diff.txt";
    }

    @Override
    protected boolean isRecord() {
        // The master debugging switch is checked first, and an exception in either check counts as
        // not recording.
        try {
            if (!Debugger.getInstance().isDebugging()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            if (Debugger.getInstance().isLogDiffDataToReceiver()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The BACKGROUND mode, not the method name, picks the delivery thread; write() is
     * synchronized, so it waits for any start or close in progress.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(BytesCommand bytesCommand) {
        try {
            write(bytesCommand.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
