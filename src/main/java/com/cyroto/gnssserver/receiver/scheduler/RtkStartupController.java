/*
 * Launches the RTK engine in the background when the receiver reports support for it. start saves
 * whether fix-accuracy mode is valid as the use-RTK flag. A worker thread then calls
 * startRtkIfSupported once, and again three times at 3-second intervals, making four attempts over
 * about nine seconds. Each attempt returns early unless support is reported and, for receivers not
 * flagged B560-only, fix-accuracy mode is valid. It also returns early while DataRecorder already
 * has a listener.
 */
package com.cyroto.gnssserver.receiver.scheduler;

import android.os.RemoteException;
import android.util.Log;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.event.DataFrequencyNotifyCommand;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.receiver.rtk.VirtualBoard;

public class RtkStartupController {

    public void start() {
        boolean fixAccEnabled = ReceiverController.getInstance().isFixAccModeValid();
        ReceiverController.getInstance().setUseRtkLib(fixAccEnabled);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    startRtkIfSupported();

                    // Later passes return at the listener check once DataRecorder has a listener,
                    // so the repeats only matter while earlier attempts have returned early.
                    for (int i = 0; i < 3; ++i) {
                        Thread.sleep(3000);
                        startRtkIfSupported();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void startRtkIfSupported() {

        boolean isSupport = isRtkLibSupported();
        Log.e("_rtklib", "is Support rtk lib:" + isSupport);
        if (!isSupport) {
            return;
        }

        if (!ReceiverController.getInstance().isSupportPdaRtkB560Only()) {
            boolean isOpenRtkFixAccMode = ReceiverController.getInstance().isFixAccModeValid();
            if (!isOpenRtkFixAccMode) {
                return;
            }
        }

        if (DataRecorder.getInstance().getListener() != null) {
            Log.e("_rtklib", "mVirtualBoardManager != null");
            return;
        }

        // The board's pipe files live under the app's private data directory.
        String dataDir = GnssToolApp.getInstance().getContext().getApplicationInfo().dataDir;
        VirtualBoard board = new VirtualBoard(dataDir);
        boolean isSucceed = board.startVirtualBoard();
        if (!isSucceed) {
            return;
        }

        // After a successful board start the order is: ask for RTCM output at 1 Hz, request raw
        // and IMU outputs through the board, hand the board to DataRecorder, then schedule the
        // position-frequency queries.
        GnssToolApp.BUS.post(new DataFrequencyNotifyCommand(EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_RTCM_DATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));

        board.requestOutputs();
        DataRecorder.getInstance().setListener(board);

        new PosFrequencyQueryScheduler().schedulePosQueries();
    }

    public boolean isRtkLibSupported() {
        boolean isSupport = false;
        // A RemoteException is logged and counted as unsupported, so startRtkIfSupported then does
        // nothing.
        try {
            isSupport = ReceiverController.getInstance().isSupportPdaRtk();
        } catch (RemoteException e) {
            LogWrapper.printException(e);
        }

        return isSupport;
    }
}
