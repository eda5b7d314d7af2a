/*
 * Starts the PDA-side RTK engine in the background. start re-applies the stored PDA RTK state,
 * then a new thread calls initRtk once and three more times, 3 s apart. Each attempt stops unless
 * isSupportRtk is true and RTK is requested or PDA RTK is enabled. Otherwise it opens an
 * RtkLibWrapper in the app data directory, requests 1 Hz RTCM output, starts the wrapper, stores
 * it in VirtualBoardManagerHolder and runs RtkInitializer.
 */
package com.cyroto.gnssserver.rtk;

import android.os.RemoteException;
import android.util.Log;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.core.device.RtkReceiverService;
import com.cyroto.gnssserver.core.device.VirtualBoardManagerHolder;
import com.cyroto.gnssserver.rtklib.RtkLibWrapper;
import com.cyroto.gnssserver.events.receiver.ReceiverCommandEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RtkStarter {

    public void start() {
        // The state is applied on the calling thread before any attempt, so it takes effect even
        // if every initRtk call below fails.
        boolean enabled = RtkReceiverService.getInstance().isPdaRtkEnabled();
        RtkReceiverService.getInstance().applyPdaRtkState(enabled);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Once a wrapper is stored in the holder, later attempts return at the holder
                    // check, so retries only matter after an unsupported result or a failed open.
                    initRtk();
                    // try three more times, 3 s apart
                    for (int i = 0; i < 3; i++) {
                        Thread.sleep(3000L);
                        initRtk();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void initRtk() {
        boolean rtkSupport = isSupportRtk();
        Log.e("_rtklib", "is Support rtk lib:" + rtkSupport);
        if (!rtkSupport) {
            return;
        }
        if (RtkReceiverService.getInstance().isRtkRequested() || RtkReceiverService.getInstance().isPdaRtkEnabled()) {
            // An existing manager means the engine is already running, so a second wrapper is
            // never opened.
            if (VirtualBoardManagerHolder.getInstance().getVirtualBoardManager() != null) {
                Log.e("_rtklib", "mVirtualBoardManager != null");
                return;
            }
            String appHomeDir = GnssToolApp.getInstance().getContext().getApplicationInfo().dataDir;
            RtkLibWrapper rtkWrapper = new RtkLibWrapper(appHomeDir);
            // If open fails, nothing is stored, and the next retry starts over.
            if (rtkWrapper.open()) {
                GnssToolApp.BUS.post(new ReceiverCommandEvent(EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_RTCM_DATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));
                rtkWrapper.start();
                VirtualBoardManagerHolder.getInstance().setVirtualBoardManager(rtkWrapper);
                new RtkInitializer().apply();
            }
        }
    }

    public boolean isSupportRtk() {
        try {
            return RtkReceiverService.getInstance().isSupportPdaRtk();
        } catch (RemoteException exception) {
            LogWrapper.printException(exception);
        }
        return false;
    }
}
