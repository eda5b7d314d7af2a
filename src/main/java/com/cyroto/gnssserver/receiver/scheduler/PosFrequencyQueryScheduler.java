/*
 * Posts a query for the position data frequency three times, at 0, 1 and 2 seconds after
 * schedulePosQueries, through the app's handler; RtkStartupController calls it after the RTK board
 * starts.
 */
package com.cyroto.gnssserver.receiver.scheduler;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PosFrequencyQueryScheduler {

    public void schedulePosQueries() {
        postDelayedPosQuery(0);
        postDelayedPosQuery(1000);
        postDelayedPosQuery(2000);
    }

    private void postDelayedPosQuery(long delayMillis) {
        GnssToolApp.getInstance().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // A failure in one round is printed and does not cancel the other rounds.
                try {
                    GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }
}
