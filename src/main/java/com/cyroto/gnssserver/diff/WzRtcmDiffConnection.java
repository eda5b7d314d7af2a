/*
 * Connects to an RTCM correction service through WzRtcmManager, using the app key, secret, device
 * id and type from the QX settings held by DiffManager. connect starts a login thread that creates
 * the manager. If the login is still in progress and creation took at most five seconds, it starts
 * a send thread. That thread takes queued GGA byte arrays from datas. It uses the first usable one
 * to request RTCM updates at that position and sends later ones as GGA text. The listener posts
 * incoming correction bytes as receiver commands and maps SDK status codes to login state and
 * DiffConnectEvent. isRead and isWrite gate the listener and the send thread.
 */
package com.cyroto.gnssserver.diff;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.DiffConnectEvent;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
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

/**
 * 千寻RTCM差分连接
 */

public class WzRtcmDiffConnection extends BaseDiffConnection {

    /**
     * Replaced on each startReadWrite; an old thread exits on its next loop once isWrite is false
     * or once it has been replaced.
     */
    RtcmSendThread sendThread = null;
    WzLoginThread loginThread = null;
    /**
     * Captured in connect and read by the login thread when it creates the manager.
     */
    QxDiffInfo diffInfo;
    /**
     * Created on the login thread and set back to null by connect and disConnect.
     */
    private WzRtcmManager rtcmManager;

    private void closeManager(WzRtcmManager manager) {
        try {
            manager.removeUpdate(rtcmListener);
            manager.close();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Override
    public boolean connect() {
        // The lock is on the class, so connect and disConnect are serialized across all instances.
        synchronized (WzRtcmDiffConnection.class) {
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            // Clearing the flags first makes any send thread from an earlier session stop.
            stopReadWrite();
            if (rtcmManager != null) {
                closeManager(rtcmManager);
                rtcmManager = null;
            }
            diffDataInfo = DiffManager.getInstance().getDiffDataInfo();
            if (null != diffDataInfo && null != diffDataInfo.getQxDiffInfo()) {
                diffInfo = diffDataInfo.getQxDiffInfo();
                try {
                    loginThread = new WzLoginThread();
                    loginThread.start();
                    // True only means the login thread started; the result arrives as a
                    // DiffConnectEvent.
                    return true;
                } catch (Exception e) {
                    LogWrapper.d(getClass().getName() + "Login Server Exception！");
                    LogWrapper.printException(e);
                    return false;
                }
            } else {
                // Missing QX settings are reported as a failure at once.
                GnssToolApp.BUS.post(new DiffConnectEvent(false));
                return false;
            }
        }
    }

    @Override
    public void disConnect() {
        synchronized (WzRtcmDiffConnection.class) {
            // DIS_LOGIN is set first, so a login thread still creating the manager sees a state
            // other than LOGINING and does not start read/write.
            mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
            // With the flags cleared, the listener ignores callbacks and the send thread exits
            // before the manager is closed.
            stopReadWrite();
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
                loginThread.interrupt();
                loginThread = null;
            }
        }
    }

    /**
     * 开启读写
     */
    void startReadWrite() {
        try {
            // The flags are set before the thread starts so its first isWrite check passes.
            isRead = true;
            isWrite = true;

            sendThread = new RtcmSendThread();
            sendThread.start();

        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    class WzLoginThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Start time for the five-second limit on manager creation.
            long dTime = System.currentTimeMillis();
            WzRtcmManager manager;
            try {
                WzSdkSwitcher.getInstance().setDevelopConfigType(1);
                manager = WzRtcmFactory.getWzRtcmManager(GnssToolApp.getInstance().getContext(), diffInfo.getAppKey(), diffInfo.getAppSecret(), diffInfo.getDeviceId(), diffInfo.getDeviceType(), null);
            } catch (WzException e) {
                e.printStackTrace();
                // On WzException the thread ends without starting read/write and reports a failure.
                synchronized (WzRtcmDiffConnection.class) {
                    if (mLoginStatue == EnumPdaDiffStatus.LOGINING && loginThread == this) {
                        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                        GnssToolApp.BUS.post(new DiffConnectEvent(false));
                    }
                }
                return;
            }

            // Stops here, closing the new manager, when disConnect, a newer connect, or a status
            // callback has changed the state during creation.
            synchronized (WzRtcmDiffConnection.class) {
                if (mLoginStatue != EnumPdaDiffStatus.LOGINING || loginThread != this) {
                    closeManager(manager);
                    return;
                }
                rtcmManager = manager;
            }

            // Creation counts as failed when it took too long; for example, 6000 ms posts a
            // failure and read/write is never started.
            if (System.currentTimeMillis() - dTime > 5 * 1000) {
                GnssToolApp.BUS.post(new DiffConnectEvent(false));
                return;
            }
            startReadWrite();
        }
    }

    class RtcmSendThread extends Thread {
        @Override
        public void run() {
            boolean sendSuss = false;
            // Loops until isWrite is cleared, a newer send thread replaces it, or an unexpected
            // exception ends it.
            while (true) {
                try {
                    if (!isWrite || sendThread != this) {
                        break;
                    }

                    // Polls every 100 ms while the queue is empty.
                    if (datas.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                        continue;
                    }

                    if (datas.size() > 0) {
                        byte[] gga = null;
                        // The size is checked again under the datas lock because the check outside
                        // it may be stale.
                        synchronized (datas) {
                            if (datas.size() > 0) {
                                gga = datas.remove(0);
                                if (gga == null || gga.length < 1) {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                        String ggaStr = new String(gga);
                        if (ggaStr.length() < 1) {
                            continue;
                        }
                        // In a GGA sentence, field 2 is latitude and field 4 is longitude, so at
                        // least five comma-separated fields are required.
                        String[] arrs = ggaStr.split(",");
                        if (arrs.length < 5) {
                            continue;
                        }

                        // The first usable GGA requests RTCM updates at its position. sendSuss
                        // becomes true even if that request throws, so all later sentences go
                        // through sendGga.
                        if (sendSuss == false) {
                            // 请求
                            try {
                                rtcmManager.requestRtcmUpdate(rtcmListener, NmeaLocationConversion.nmeaToDot(arrs[2]), NmeaLocationConversion.nmeaToDot(arrs[4]), null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sendSuss = true;
                        } else {
                            sendGga(ggaStr);
                        }
                    }

                    try {
                        // After each processed sentence the thread waits a second, so it takes at
                        // most one sentence per second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                } catch (Exception e) {
                    // Any other exception is logged and ends the send thread.
                    LogWrapper.printException(e);
                    break;
                }
            }
        }

        void sendGga(String gga) {
            try {
                // Skips sending after disConnect has nulled the manager.
                if (rtcmManager != null) {
                    rtcmManager.sendGGA(gga);
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    WzRtcmListener rtcmListener = new WzRtcmListener() {
        @Override
        public void onRtcmDatachanged(RtcmSnippet snippet) {
            // Data arriving after stopReadWrite is ignored.
            if (isRead == false) {
                return;
            }

            byte[] buffer = snippet.getBuffer();
            if (null == buffer) {
                // 缓冲区为空
            } else {
                // Corrections are posted as a send-diff-data receiver command; DiffManager counts
                // these bytes while connected.
                GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, buffer));
            }
        }

        @Override
        public void onStatusChanaged(int code, String msg) {
            if (isRead == false) {
                return;
            }
            // Connected maps to success; disconnected and any unlisted code map to failure;
            // connecting, user-identify and RTCM-success codes change nothing.
            switch (WzRtcmCode.getWzRtcmCode(code)) {
                case QXWZ_STATUS_NTRIP_CONNECTED:
                    mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                    GnssToolApp.BUS.post(new DiffConnectEvent(true));
                    break;
                case QXWZ_STATUS_NTRIP_DISCONNECTED:
                    mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                    GnssToolApp.BUS.post(new DiffConnectEvent(false));

                    break;
                case QXWZ_STATUS_NTRIP_RTCM_SUCCESS:
                    break;
                case QXWZ_STATUS_NTRIP_CONNECTING:
                    break;
                case QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS:
                    break;
                default:
                    mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                    GnssToolApp.BUS.post(new DiffConnectEvent(false));
                    // The SDK message is logged only for unlisted codes.
                    LogWrapper.e("QX RTCM:" + msg);
                    break;
            }
        }
    };
}
