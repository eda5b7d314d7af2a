/*
 * Makes sure GPGGA NMEA output is switched on for a smart GNSS receiver. startWatching first posts
 * a query for the NMEA output list on the configured IO id. A background thread then checks the
 * cached NMEA data up to three times, one second apart. If GPGGA is off, or is still not found
 * after the last check, it posts a setting that turns GPGGA on at a 5-second interval and saves
 * it, then queries the list again. If GPGGA is on at any rate, it does nothing.
 */
package com.cyroto.gnssserver.receiver.scheduler;

import com.chc.gnss.sdk.CHC_RECEIVER_TYPE;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.event.GnssIoIdQueryCommand;
import com.cyroto.gnssserver.bus.event.NmeaCommand;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

public class ElevationMaskWatcher {

    public void startWatching() {

        // Other receiver types, or a missing receiver reference, skip the whole check.
        if (!isSmartGnssReceiver()) {
            return;
        }

        GnssToolApp.BUS.post(new GnssIoIdQueryCommand(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST, ReceiverSettings.getGnssIoId()));

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Poll outcomes: -1 means GPGGA is off and is handled at once, 1 means it is on
                // and ends the thread, and 0 means unknown and waits another second.
                int queryTime = 3;
                try {
                    for (int i = 0; i < queryTime; ++i) {
                        Thread.sleep(1000);
                        int value = queryGgaFrequency();
                        if (value == -1) {
                            requestNmeaConfig();
                            return;
                        } else if (value == 1) {
                            return;
                        }
                    }
                    // GGA state still unknown after all queries
                    requestNmeaConfig();
                } catch (Exception e) {
                    // An interrupted sleep or any other failure is only logged, and no setting is
                    // sent.
                    LogWrapper.e("runnableGetElevaMask err");
                }
            }
        });
        thread.start();
    }

    /**
     * Returns -1 or 1 from the first GPGGA entry in the cached list, and 0 when the list is null
     * or has no GPGGA entry.
     */
    private int queryGgaFrequency() {
        NmeaData[] dataArr = ReceiverController.getInstance().getNmeaDatas();
        if (dataArr == null) {
            return 0;
        }

        for (int i = 0; i < dataArr.length; ++i) {
            NmeaData data = dataArr[i];
            EnumNmeaType nmeaType = data.getChcEmNmeaType();
            if (EnumNmeaType.NMEA_TYPE_GPGGA.equals(nmeaType)) {
                EnumDataFrequency dataFrequency = data.getEnumDataFrequency();
                if (EnumDataFrequency.DATA_FREQUENCY_OFF.equals(dataFrequency)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        return 0;
    }

    private void requestNmeaConfig() {
        EnumGnssIoId enumGnssIoId = ReceiverSettings.getGnssIoId();
        NmeaData setNmeaData = new NmeaData();
        setNmeaData.setFrequency(EnumDataFrequency.DATA_FREQUENCY_5S);
        setNmeaData.setChcEmNmeaType(EnumNmeaType.NMEA_TYPE_GPGGA);
        NmeaData[] setArry = new NmeaData[1];
        setArry[0] = setNmeaData;
        NmeaSetParam outputNmeaSetParam = new NmeaSetParam();
        // The IO id's value is used as the output method, so the setting applies to the same port
        // the list was queried on.
        outputNmeaSetParam.setMethods(enumGnssIoId.getValue());
        outputNmeaSetParam.setData(setArry);
        outputNmeaSetParam.setSave(true);

        GnssToolApp.BUS.post(new NmeaCommand(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_NMEADATA, outputNmeaSetParam));
        // The list query after the set lets the cached NMEA data pick up the new setting.
        GnssToolApp.BUS.post(new GnssIoIdQueryCommand(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST, ReceiverSettings.getGnssIoId()));
    }

    private boolean isSmartGnssReceiver() {
        // A missing receiver reference and a null type both count as not smart GNSS.
        if (DataRecorder.getInstance().getReceiverRef() == null) {
            return false;
        }

        CHC_RECEIVER_TYPE receiverType = DataRecorder.getInstance().getReceiverType();
        if (receiverType == null) {
            return false;
        }

        return receiverType == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS;
    }
}
