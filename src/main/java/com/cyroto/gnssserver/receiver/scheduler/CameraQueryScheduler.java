/*
 * Queries camera information from the receiver three times, at 0, 1 and 2 seconds, by posting
 * commands through the app's handler. Each round asks for the camera device list and then for the
 * resolution at indices 0, 1 and 2, so nine resolution queries are posted in all.
 */
package com.cyroto.gnssserver.receiver.scheduler;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.bus.event.ShortValueCommand;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CameraQueryScheduler {

    public void scheduleCameraQueries() {
        postDelayedCameraQuery(0);
        postDelayedCameraQuery(1000);
        postDelayedCameraQuery(2000);
    }

    private void postDelayedCameraQuery(long delayMillis) {
        GnssToolApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception while posting is printed and ends only that round; the other
                // rounds are already queued and still run.
                try {
                    GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_CAMERA_DEVICE_INFO_LIST));
                    GnssToolApp.BUS.post(new ShortValueCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_CAMERA_RESOLUTION, Short.parseShort("0")));
                    GnssToolApp.BUS.post(new ShortValueCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_CAMERA_RESOLUTION, Short.parseShort("1")));
                    GnssToolApp.BUS.post(new ShortValueCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_CAMERA_RESOLUTION, Short.parseShort("2")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }
}
