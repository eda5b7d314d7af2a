/*
 * Runs a login session through the JniLib SDK and moves data both ways. GGA queued by sendData is
 * pushed to the SDK by a worker thread at most once per second, and correction bytes the SDK hands
 * to the callback are posted on the bus for the receiver. connect stores the account and starts a
 * LoginThread, which configures and starts the SDK under the class lock and then starts the GGA
 * worker if the status is still LOGINING. Every SDK status code goes through handleErrorCode,
 * which maps it to a login status and posts EnabledTarget; ConnectionWatcher tracks the session
 * from that event.
 */
package com.cyroto.gnssserver.diff.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcc.sy.hap.sdk.ICallback;
import com.cmcc.sy.hap.sdk.JniLib;
import com.cmcc.sy.hap.sdk.ServerPortEnum;
import com.cmcc.sy.hap.sdk.SourceNodeEnum;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.diff.error.ResultCallback;
import com.cyroto.gnssserver.gnss.data.diff.CmccDiffAccount;
import com.cyroto.gnssserver.gnss.data.diff.CmccErrorCode;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.ByteUtils;

/**
 * DiffSourceFactory hands out this one shared instance, so the status, error counter and threads
 * carry over between logins and are reset by the login and disconnect paths.
 */
public class CmccDiffClient extends AbstractDiffClient {
    private static CmccDiffClient instance;
    @Nullable
    private CmccDiffAccount account;
    /**
     * Holds the last SDK status seen by updateStatusCode, with -1 meaning none yet, so the first
     * code after a login or disconnect differs from it and is logged.
     */
    private int lastStatusCode = -1;

    volatile ReadWriteThread readWriteThread = null;
    LoginThread loginThread = null;
    /**
     * Set by connect and read by isRetryWindowExpired; while it stays negative the window counts as
     * expired.
     */
    private long lastConnectTime = -1;
    /**
     * Each 3001 code while logged in increments networkErrorCount, and the first value above this
     * limit disconnects; LoginThread resets the count to 0.
     */
    private int maxNetworkErrors = 4;
    private int networkErrorCount = 0;

    /**
     * The SDK invokes this with each status code and with correction data when there is any.
     */
    private ICallback callback = new ICallback() {
        @Override
        public void rtcmConsumer(byte[] data, Integer channelNo, Integer status) {
            updateStatusCode(status);
            handleErrorCode(status);
            // Only status 2001 forwards bytes, and null or empty payloads are dropped, so the
            // receiver never gets an empty diff command.
            if (status == 2001) {
                //客户访问成功
                if (data != null && data.length != 0) {
                    //送入接收机
                    GnssToolApp.BUS.post(new BytesCommand(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, data));
                }
            }
        }
    };

    /**
     * Creates the single instance lazily on the first call.
     */
    public static CmccDiffClient getInstance() {
        if (instance == null) {
            instance = new CmccDiffClient();
        }
        return instance;
    }

    private CmccDiffClient() {
    }

    private void startSdk() {
        JniLib.startSdk(callback);
    }

    private void stopSdk() {
        JniLib.stopSdk();
    }

    /**
     * Returns true when no connect time is recorded or more than 30 000 ms have passed since it;
     * for example, 40 s ago gives true and 10 s ago gives false.
     */
    private boolean isRetryWindowExpired() {
        if (lastConnectTime < 0) {
            return true;
        }
        return System.currentTimeMillis() - lastConnectTime > 30 * 1000;
    }

    /**
     * Maps the account's coor value to an SDK port: 0 gives A, 1 gives B, 2 gives C, and any other
     * value, such as 5 or -1, falls back to A.
     */
    private ServerPortEnum toServerPort(int coor) {
        if (coor == 0) {
            return ServerPortEnum.CMCC_PORT_A;
        } else if (coor == 1) {
            return ServerPortEnum.CMCC_PORT_B;
        } else if (coor == 2) {
            return ServerPortEnum.CMCC_PORT_C;
        } else {
            return ServerPortEnum.CMCC_PORT_A;
        }
    }

    /**
     * Sets the status and posts EnabledTarget under the class lock, so events go out in the same
     * order as the status changes made by connect, disConnect and LoginThread; the event carries
     * true only for LOGIN_SUCCESED.
     */
    private void updateLoginStatus(@NonNull EnumPdaDiffStatus status, ResultCallback target) {
        //统一登陆状态记录
        synchronized (CmccDiffClient.class) {
            mLoginStatue = status;
            GnssToolApp.BUS.post(new EnabledTarget(status == EnumPdaDiffStatus.LOGIN_SUCCESED, target));
        }
    }

    private void handleErrorCode(int errorCode) {
        // Success is reported once per session, and repeated 2001 codes while already logged in
        // post nothing.
        if (errorCode == 2001) {
            if (mLoginStatue != EnumPdaDiffStatus.LOGIN_SUCCESED) {
                updateLoginStatus(EnumPdaDiffStatus.LOGIN_SUCCESED, ResultCallback.NC_ICY_200_OK);
            }
        } else if (isNetworkError(errorCode)) {
            // Network errors are counted only after login has succeeded; during login they pass
            // through here with no effect.
            if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
                // Trace: after LoginThread sets the count to 0, the 1st to 4th 3001 codes give 1
                // to 4 and keep the link, and the 5th gives 5 > 4 and disconnects.
                int count = ++networkErrorCount;
                if (count > maxNetworkErrors) {
                    LogWrapper.e("CMCC连接中断-网络错误:" + errorCode);
                    //网络错误次数超过上限则断开连接
                    disConnect();
                }
            }
        } else if (errorCode == 3008 || errorCode == 3002 || errorCode == 3009 || errorCode == 3013) {
            //鉴权错误 用户名密码错误
            String msg = "连接中断-鉴权错误或用户名密码错误";
            // These error branches post EXCEPTION_DIS_LOGIN with a result code, and
            // ConnectionWatcher reacts to the false EnabledTarget by tearing down the client.
            LogWrapper.e(msg + ":" + errorCode);
            updateLoginStatus(EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN, ResultCallback.AUTHENTICATION_FAILURE);
        } else if (errorCode == 1002) {
            String msg = "连接中断-GGA错误";
            LogWrapper.e(msg + ":" + errorCode);
            updateLoginStatus(EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN, ResultCallback.GGA_ERROR);
        } else if (errorCode == 3003) {
            String msg = "连接中断-账号过期";
            LogWrapper.e(msg + ":" + errorCode);
            updateLoginStatus(EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN, ResultCallback.CLOUD_ERROR_DEVICE_SERVICE_EXPIRE);
        } else if (errorCode == 3016 || errorCode == 3014) {
            //无效挂载点
            String msg = "连接中断-无效挂载点";
            LogWrapper.e(msg + ":" + errorCode);
            updateLoginStatus(EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN, ResultCallback.SWAS_ERROR_SOURCE_NOT_FOUND);
        } else if (errorCode == 3015) {
            String msg = "连接中断-账号在其他地方登录";
            // Reported within 30 s of connect; once the retry window has expired, a 3015 code is
            // dropped with no log and no status change.
            if (isLoginTimedOut()) {
                return;
            }
            LogWrapper.e(msg + ":" + errorCode);
            updateLoginStatus(EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN, ResultCallback.ERROR_50409);
        } else {
            // Any code not matched above ends a successful session; before login succeeds, such
            // codes only reach updateStatusCode's log.
            if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
                //未定义错误码或者异常
                LogWrapper.e("连接中断" + ":" + errorCode);
                disConnect();
            }
        }
    }

    private boolean isLoginTimedOut() {//超时登录失败
        return isRetryWindowExpired();
    }

    private boolean isNetworkError(int errorCode) {
        return errorCode == 3001;
    }

    /**
     * Logs only when the code changes, so a steady stream of one status gives a single log line
     * and a single logStatus query.
     */
    private void updateStatusCode(int status) {
        if (lastStatusCode == status) {
            return;
        } else {
            lastStatusCode = status;
        }
        LogWrapper.i("logStatus:" + status + ":--:" + mLoginStatue.name());
        logStatus();
    }

    private void logStatus() {
        CmccErrorCode.logStatus(JniLib.getRtcmStatus(), JniLib.getExpireDate());
    }

    @Override
    public boolean connect() {
        // The class lock is held until connect returns, so the LoginThread started here cannot
        // configure the SDK before mLoginStatue is LOGINING and account is set.
        synchronized (CmccDiffClient.class) {
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            lastConnectTime = System.currentTimeMillis();
            // Clears the loop flag of any worker left from an earlier session before a new one can
            // be started.
            stopReadWrite();
            // ensureDiffData fills in an empty CmccDiffAccount when none is set, so account is
            // non-null whenever diffDataInfo is.
            diffDataInfo = ConnectionWatcher.getInstance().ensureDiffData();
            if (diffDataInfo != null && diffDataInfo.getCmccDiffAccount() != null) {
                account = diffDataInfo.getCmccDiffAccount();
                try {
                    loginThread = new LoginThread();
                    loginThread.start();
                    return true;
                } catch (Exception e) {
                    LogWrapper.d(getClass().getName() + "Login Server Exception！");
                    LogWrapper.printException(e);
                }
            } else {
                // Without account data, the failure is posted directly and false is returned, and
                // mLoginStatue stays LOGINING.
                GnssToolApp.BUS.post(new EnabledTarget(false));
            }
            return false;
        }
    }

    @Override
    public void disConnect() {
        // DIS_LOGIN is set first so that a LoginThread finishing its SDK setup sees it and returns
        // before starting the worker; the false EnabledTarget is posted only after the SDK has
        // stopped.
        synchronized (CmccDiffClient.class) {
            mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
            stopReadWrite();
            // Reset so the first status of the next session is logged even if it equals the last
            // one.
            lastStatusCode = -1;
            stopSdk();
            updateLoginStatus(EnumPdaDiffStatus.DIS_LOGIN, ResultCallback.UNKNOW);
            if (loginThread != null) {
                loginThread.interrupt();
                loginThread = null;
            }
        }
    }

    /**
     * Both flags are set before the thread starts, so its loop condition holds on the first check.
     */
    void startReadWrite() {
        try {
            isRead = true;
            isWrite = true;
            readWriteThread = new ReadWriteThread();
            readWriteThread.start();
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    /**
     * Only clears the flags; the worker sees this at its next loop check, after finishing its
     * current send or sleep.
     */
    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /**
     * Drains the queue filled by AbstractDiffClient.sendData, which keeps at most one entry, so
     * only the newest GGA is sent.
     */
    class ReadWriteThread extends Thread {
        @Override
        public void run() {
            try {
                while (isWrite && readWriteThread == this) {
                    // The unlocked size check is repeated under the lock because sendData may
                    // clear the list in between.
                    if (datas.size() > 0) {
                        byte[] data = null;
                        synchronized (datas) {
                            if (datas.size() > 0) {
                                data = datas.remove(0);
                            }
                        }
                        // Empty entries are dropped without the pause, and the loop goes straight
                        // on.
                        if (data != null && data.length >= 1) {
                            sendGga(data);
                            try {
                                // Each send is followed by a 1000 ms sleep, so GGA reaches the SDK
                                // at most once per second, and newer GGA queued meanwhile replaces
                                // the older entry.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                LogWrapper.printException(e);
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            }
        }

        /**
         * Converts the raw GGA bytes to a UTF-8 string for JniLib.sendGGA; a failure is logged and
         * the loop continues.
         */
        void sendGga(byte[] data) {
            try {
                String sendData = ByteUtils.toUtf8String(data);
                //发送GGA到sdk
                JniLib.sendGGA(sendData);
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    /**
     * Runs the SDK setup off the caller's thread, and blocks on the class lock until connect has
     * returned.
     */
    class LoginThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                synchronized (CmccDiffClient.class) {
                    // connect sets account before starting this thread; a null account leaves
                    // nothing to log in with.
                    if (account == null) {
                        return;
                    }
                    lastStatusCode = -1;
                    // The SDK is started with the callback before the device id, port and source
                    // node are set, and networkErrorCount is reset so each session gets the full
                    // error allowance.
                    startSdk();
                    JniLib.setDeviceID(account.getId());
                    JniLib.setServerPort(toServerPort(account.getCoor()));
                    JniLib.setSourceNode(SourceNodeEnum.NODE11);//固定node
                    logStatus();
                    networkErrorCount = 0;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
                return;
            }
            // The worker starts only while the status is still LOGINING, so a disConnect or a
            // status change from the callback in the meantime leaves it unstarted.
            if (mLoginStatue != EnumPdaDiffStatus.LOGINING) {
                return;
            }
            startReadWrite();
        }
    }
}
