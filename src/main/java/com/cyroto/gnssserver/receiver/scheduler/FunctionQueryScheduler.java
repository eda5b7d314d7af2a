/*
 * Asks the receiver which functions it supports and when three function types were registered,
 * sending the same batch at 0, 2 and 4 seconds through the app's handler. Each batch posts one
 * support query and three register-time queries, for the RTK device, VRTK pose export and VRTK
 * prick point types.
 */
package com.cyroto.gnssserver.receiver.scheduler;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.event.ExpireFunctionTypeCommand;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FunctionQueryScheduler {

    public void scheduleFunctionQueries() {
        postDelayedFunctionQuery(0);
        // Spacing here is 2 seconds, twice that of the camera and position schedulers.
        postDelayedFunctionQuery(2000);
        postDelayedFunctionQuery(4000);
    }

    private void postDelayedFunctionQuery(long delayMillis) {
        GnssToolApp.getInstance().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // An exception stops the rest of this batch only; the other batches are already
                // queued on the handler.
                try {
                    GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_SUPPORT_FUNCTION));
                    GnssToolApp.BUS.post(new ExpireFunctionTypeCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_FUNCTION_REGISTER_TIME, EnumExpireFunctionType.FUNCTION_RTK_DEVICE));
                    GnssToolApp.BUS.post(new ExpireFunctionTypeCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_FUNCTION_REGISTER_TIME, EnumExpireFunctionType.FUNCTION_VRTK_POSE_EXPORT));
                    GnssToolApp.BUS.post(new ExpireFunctionTypeCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_FUNCTION_REGISTER_TIME, EnumExpireFunctionType.FUNCTION_VRTK_PRICK_POINT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }
}
