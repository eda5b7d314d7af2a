/*
 * Runs one firmware update at a time. startUpdate picks an updater by connection mode and starts
 * it; updaters then post status and progress events on EventHub.eventBus, and the two subscriber
 * methods fold these into a shared status object and forward it to the caller's listener. A
 * single-thread watchdog checks how long ago the last notification went out and reports a timeout
 * when the gap is too long. The binder calls, the bus handlers and the watchdog thread all share
 * status, listener, updater and lastActivityTime.
 */
package com.cyroto.gnssserver.firmware;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.connection.ConnectionNotifier;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.firmware.event.FirmwareStatusEvent;
import com.cyroto.gnssserver.firmware.updater.FirmwareUpdater;
import com.cyroto.gnssserver.firmware.updater.UpdaterFactory;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固件升级核心逻辑
 */
public class FirmwareUpdateManager {

    /**
     * 外层监听
     */
    private IRadioUpdateFirmwareListener listener;

    /**
     * 单例
     */
    private static volatile FirmwareUpdateManager instance;

    /**
     * 升级状态数据
     */
    private RadioUpdateFirmwareStatus status = new RadioUpdateFirmwareStatus();

    /**
     * 升级实现
     */
    private FirmwareUpdater updater;

    /**
     * 最新的活动时间戳
     */
    private long lastActivityTime;

    /**
     * 异步线程
     */
    private ScheduledThreadPoolExecutor executor;

    /**
     * 活动检测间隔ms，同时是非连接中状态的超时
     */
    private long pollIntervalMs = 5 * 1000;

    /**
     * 连接中的活动超时ms
     */
    private long timeoutMs = 10 * 1000;


    /**
     * 获取单例
     *
     * @return 单例
     */
    public static FirmwareUpdateManager getInstance() {
        if (instance == null) {
            synchronized (FirmwareUpdateManager.class) {
                if (instance == null) {
                    instance = new FirmwareUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens on the first getInstance, so the subscriber methods are in place before
     * startUpdate creates any updater that posts events.
     */
    private FirmwareUpdateManager() {
        // 注册事件
        EventHub.eventBus.register(this);
        // 启动监测线程
        startWatchdog();
    }

    /**
     * 监测线程：活动检测、超时检测等
     */
    private void startWatchdog() {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = new ScheduledThreadPoolExecutor(1);

        Runnable watchdog = new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (FirmwareUpdateManager.this) {
                        int currentStatus = status.getStatus();
                        // 已连接（传输中）不做超时检测
                        if (currentStatus == 2) {
                            return;
                        }
                        // 已结束（完成、失败、超时、停止）不做超时检测
                        if (currentStatus == 3 || currentStatus <= 0) {
                            return;
                        }

                        long timeDiff = System.currentTimeMillis() - lastActivityTime;
                        // Connecting (1) is allowed timeoutMs and every other non-final status
                        // pollIntervalMs. For example, status 1 with the last notification 12000 ms
                        // ago exceeds 10000 and reports -2, and any other non-final status after
                        // 6000 ms exceeds 5000 and also reports -2.
                        long targetMs = currentStatus == 1 ? timeoutMs : pollIntervalMs;
                        if (timeDiff <= targetMs) {
                            return;
                        }

                        // 超时
                        updateStatus(-2);
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        };

        // The first check runs 5000 ms after construction and then every 5000 ms.
        executor.scheduleAtFixedRate(watchdog, pollIntervalMs, pollIntervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * 同步状态并通知外层
     */
    private synchronized void publishStatus(@NonNull RadioUpdateFirmwareStatus newStatus) throws RemoteException {
        // The shared status object is replaced outright, not copied field by field, and like
        // notifyListener this counts as activity.
        status = newStatus;
        lastActivityTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onUpdateStatusChanged(newStatus);
        }
    }

    /**
     * 更新状态
     *
     * @param statusCode 状态码：-3 传输出错，-2 超时，-1 失败，0 停止，1 连接中，2 已连接，3 完成
     */
    private synchronized void updateStatus(int statusCode) throws RemoteException {
        applyStatus(statusCode);
        notifyListener();
    }

    /**
     * 更新状态
     */
    private void applyStatus(int statusCode) {
        // Progress resets to 0 when stopped or starting to connect and is set to 100 on
        // completion; other codes keep the last progress value.
        status.setStatus(statusCode);

        switch (statusCode) {
            case 0:
            case 1:
                status.setProgress(0);
                break;
            case 3:
                status.setProgress(100);
                break;
            default:
                break;
        }
    }

    /**
     * 通知外层
     */
    private void notifyListener() throws RemoteException {
        // Every notification counts as activity, so the watchdog measures the time since the
        // caller last heard anything.
        lastActivityTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onUpdateStatusChanged(status);
        }
    }

    /**
     * 启动固件升级
     *
     * @param option 升级配置
     * @param _listener 监听
     */
    void startUpdate(RadioUpdateFirmwareOption option, @Nullable IRadioUpdateFirmwareListener _listener) throws RemoteException {
        // Without a listener nothing can be reported, so the call is ignored and no state changes.
        if (_listener == null) {
            return;
        }
        // 立即更新活动时间
        lastActivityTime = System.currentTimeMillis();

        // The fresh timestamp above keeps the watchdog from judging by a stale lastActivityTime
        // left from an earlier run. The listener is stored before any failure check, so even -1
        // reaches the caller.
        listener = _listener;
        if (option == null) {
            updateStatus(-1);
            return;
        }

        // 停止上一次的升级
        stopUpdate();
        // 获取更新器
        updater = UpdaterFactory.create(option.getConnectionMode());
        // Modes that have no updater give null, which is reported as failure (-1).
        if (updater == null) {
            updateStatus(-1);
            return;
        }

        // 开始升级
        ConnectionNotifier.getInstance().notifyConnection(new ConnectionRequest(DeviceKind.OUT_RADIO, option.getConnectionMode()));
        // Status 1 is reported before updater.start, so connecting gets the 10000 ms timeout while
        // the updater works toward connected (2).
        updateStatus(1);
        updater.start(GnssToolApp.getInstance().getContext(), option, statusListener);
    }

    /**
     * 停止升级
     */
    void stopUpdate() {
        // Stopping leaves the status change to the updater, which posts its own stopped event.
        // Clearing the reference makes a repeated stop do nothing.
        if (updater != null) {
            updater.stop();
            updater = null;
        }
    }

    /**
     * 将升级状态转发到这里
     */
    final private IRadioUpdateFirmwareListener statusListener = new IRadioUpdateFirmwareListener.Stub() {
        @Override
        public void onUpdateStatusChanged(RadioUpdateFirmwareStatus status) throws RemoteException {
            if (status != null) {
                publishStatus(status);
            }
        }
    };

    /**
     * 升级状态事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareStatusEvent event) {
        try {
            // Status events from updaters go through updateStatus, so their codes get the progress
            // rules of applyStatus.
            updateStatus(event.getStatus());
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * 升级进度事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareProgressEvent event) {
        try {
            // Only the progress number changes, not the status code, but notifyListener still
            // refreshes the activity time.
            synchronized (this) {
                status.setProgress(event.getProgress());
                notifyListener();
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
