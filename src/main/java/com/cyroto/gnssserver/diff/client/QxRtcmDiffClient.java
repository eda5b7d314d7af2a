/*
 * Obtains RTCM correction data through the WzRtcm SDK and passes it to the receiver over the app
 * event bus. connect() loads the Qx account details and starts QxLoginThread. That thread builds
 * the SDK manager and calls startReadWrite() to launch QxGgaSender, but only if login is still
 * pending and took at most 5 seconds. The sender drains GGA sentences from the shared datas queue:
 * the first one subscribes rtcmListener at that position, and later ones are passed on to the SDK.
 * The listener maps SDK status codes to mLoginStatue and EnabledTarget events and posts each RTCM
 * buffer as a diff-data command. isRead, isWrite and mLoginStatue are shared by all these threads.
 */
package com.cyroto.gnssserver.diff.client;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyrenex.android.common.util.NmeaLocationConversion;
import com.cyrenex.android.net.WzSdkSwitcher;
import com.qx.wz.exception.WzException;
import com.qx.wz.sdk.rtcm.RtcmSnippet;
import com.qx.wz.sdk.rtcm.WzRtcmCode;
import com.qx.wz.sdk.rtcm.WzRtcmFactory;
import com.qx.wz.sdk.rtcm.WzRtcmListener;
import com.qx.wz.sdk.rtcm.WzRtcmManager;

public class QxRtcmDiffClient extends AbstractDiffClient {
    /**
     * Created by startReadWrite(); it loops while isWrite is true and it is still the current
     * sender, so stopReadWrite() or a newer sender ends it at its next loop check.
     */
    QxGgaSender ggaSender = null;
    /**
     * Replaced on every connect(); disConnect() interrupts it and drops the reference.
     */
    QxLoginThread loginThread = null;
    /**
     * Account fields taken from the connection settings in connect() and read by QxLoginThread
     * when it builds the SDK manager.
     */
    QxDiffInfo diffInfo;
    /**
     * Built on the login thread and closed and cleared by disConnect(); QxGgaSender uses it both
     * to subscribe and to send GGA.
     */
    private WzRtcmManager rtcmManager;

    /**
     * Registered with the SDK by the first usable GGA in QxGgaSender; both callbacks return at
     * once while isRead is false, so events that arrive after stopReadWrite() are ignored.
     */
    WzRtcmListener rtcmListener = new WzRtcmListener() {

        @Override
        public void onStatusChanaged(int status, String message) {
            if (!isRead) {
                return;
            }
            // Any code not named below falls to the default branch and is treated as a lost login,
            // with the SDK's message logged.
            final WzRtcmCode code = WzRtcmCode.getWzRtcmCode(status);
            switch (code) {
                default:
                    mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                    GnssToolApp.BUS.post(new EnabledTarget(false));
                    LogWrapper.e("QX RTCM:" + message);
                    break;
                // Only an established NTRIP connection marks the login successful and enables the
                // target; the connecting, identify and RTCM-success codes leave the status
                // unchanged.
                case QXWZ_STATUS_NTRIP_CONNECTED:
                    mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                    GnssToolApp.BUS.post(new EnabledTarget(true));
                    break;
                case QXWZ_STATUS_NTRIP_CONNECTING:
                    break;
                case QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS:
                    break;
                case QXWZ_STATUS_NTRIP_DISCONNECTED:
                    mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                    GnssToolApp.BUS.post(new EnabledTarget(false));
                    break;
                case QXWZ_STATUS_NTRIP_RTCM_SUCCESS:
                    break;
            }
        }

        @Override
        public void onRtcmDatachanged(RtcmSnippet rtcm) {
            if (!isRead) {
                return;
            }
            byte[] buf;
            // A null buffer is skipped; each non-null snippet is posted whole as one diff-data
            // command for the receiver.
            if ((buf = rtcm.getBuffer()) != null) {
                GnssToolApp.BUS.post(new BytesCommand(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, buf));
            }
        }
    };

    @Override
    public boolean connect() {
        // Locks the class object, so connect() and disConnect() of all instances run one at a
        // time.
        synchronized (QxRtcmDiffClient.class) {
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            // Stops any running GGA sender and mutes the listener before a new login begins.
            stopReadWrite();
            diffDataInfo = ConnectionWatcher.getInstance().ensureDiffData();
            // Without Qx account details no login thread is started and the target is disabled at
            // once.
            if (null == diffDataInfo || null == diffDataInfo.getQxDiffInfo()) {
                GnssToolApp.BUS.post(new EnabledTarget(false));
                return false;
            }
            diffInfo = diffDataInfo.getQxDiffInfo();
            try {
                loginThread = new QxLoginThread();
                loginThread.start();
            } catch (Exception e) {
                LogWrapper.d(getClass().getName() + "Login Server Exception\uff01");
                LogWrapper.printException(e);
                return false;
            }
            // true only means the login thread started; the outcome arrives later through listener
            // status and EnabledTarget events.
            return true;
        }
    }

    @Override
    public void disConnect() {
        synchronized (QxRtcmDiffClient.class) {
            mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
            stopReadWrite();

            // The listener is removed before close() so no more callbacks reach this client; if
            // either call throws, rtcmManager is not cleared.
            if (rtcmManager != null) {
                try {
                    rtcmManager.removeUpdate(rtcmListener);
                    rtcmManager.close();
                    rtcmManager = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
                }
            }
            if (loginThread != null) {
                // QxLoginThread checks mLoginStatue after building the manager, so the DIS_LOGIN
                // set above makes a pending login return without starting the sender.
                loginThread.interrupt();
                loginThread = null;
            }
        }
    }

    /*
     * read and write data
     */
    void startReadWrite() {
        // Both flags are set before the sender starts, since its loop and the listener stop
        // working while they are false.
        try {
            isRead = true;
            isWrite = true;
            ggaSender = new QxGgaSender();
            ggaSender.start();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /**
     * Polls datas every 100 ms while it is empty; after handling one sentence it waits 1 second,
     * so at most about one GGA per second is used.
     */
    class QxGgaSender extends Thread {
        @Override
        public void run() {
            boolean isFirst = true;
            try {
                while (isWrite && ggaSender == this) {
                    if (datas.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                        continue;
                    }

                    if (datas.size() > 0) {
                        byte[] sbt = null;
                        // Size check and removal happen under the queue's lock so another thread
                        // cannot empty it between them; null or empty entries are dropped.
                        synchronized (datas) {
                            if (datas.size() > 0
                                    && (sbt = datas.remove(0)) != null
                                    && sbt.length >= 1) {
                            } else {
                                continue;
                            }
                        }
                        String gga2Data = new String(sbt);
                        if (gga2Data.length() < 1) {
                            continue;
                        }

                        String[] ggaArry = gga2Data.split(",");
                        // Fields 2 and 4 are read below, so at least five comma fields are needed;
                        // a fragment such as "$GPGGA,1,2" gives three fields and is skipped.
                        if (ggaArry.length < 5) {
                            continue;
                        }
                        // the first GGA starts the RTCM subscription at its position, later ones are sent on
                        if (isFirst) {
                            try {
                                // Fields 2 and 4 are converted by
                                // NmeaLocationConversion.nmeaToDot; if the request throws, isFirst
                                // stays set, so the next sentence retries the subscription.
                                rtcmManager.requestRtcmUpdate(rtcmListener,
                                        NmeaLocationConversion.nmeaToDot(ggaArry[2]),
                                        NmeaLocationConversion.nmeaToDot(ggaArry[4]), null);
                                isFirst = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendGga(gga2Data);
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }

        }

        /**
         * Sends one raw GGA sentence through the SDK; it does nothing once disConnect() has
         * cleared the manager, and SDK errors are only logged.
         */
        void sendGga(String gga) {
            try {
                if (rtcmManager != null) {
                    rtcmManager.sendGGA(gga);
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    class QxLoginThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Login start time, used below to drop a manager whose creation took more than 5
            // seconds.
            long curtime = System.currentTimeMillis();
            try {
                WzSdkSwitcher.getInstance().setDevelopConfigType(1);
                // A WzException here marks a still pending login as failed and disables the
                // target.
                rtcmManager = WzRtcmFactory.getWzRtcmManager(
                        GnssToolApp.getInstance().getContext(),
                        diffInfo.getAppKey(),
                        diffInfo.getAppSecret(),
                        diffInfo.getDeviceId(),
                        diffInfo.getDeviceType(),
                        null);
            } catch (WzException e) {
                e.printStackTrace();
                // Only a login still pending reports; one already ended by disConnect stays quiet.
                synchronized (QxRtcmDiffClient.class) {
                    if (mLoginStatue == EnumPdaDiffStatus.LOGINING) {
                        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                        GnssToolApp.BUS.post(new EnabledTarget(false));
                    }
                }
                return;
            }

            // A disConnect() during manager creation sets DIS_LOGIN, so this login stops here
            // instead of starting the sender.
            synchronized (QxRtcmDiffClient.class) {
                if (mLoginStatue != EnumPdaDiffStatus.LOGINING) {
                    if (rtcmManager != null) {
                        try {
                            rtcmManager.close();
                        } catch (Exception e) {
                            LogWrapper.printException(e);
                        }
                        rtcmManager = null;
                    }
                    return;
                }
            }

            // Example: a manager that took 6000 ms to create is dropped and the target disabled,
            // even though creation succeeded.
            if (System.currentTimeMillis() - curtime > 5000) {
                GnssToolApp.BUS.post(new EnabledTarget(false));
                return;
            }

            // The connected state itself is reported later by the listener once the first GGA
            // subscribes.
            startReadWrite();
        }


    }
}
