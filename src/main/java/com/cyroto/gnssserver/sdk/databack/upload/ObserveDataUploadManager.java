/*
 * Singleton that, once started, runs a single-thread timer: the first tick comes after 3 seconds
 * and then one every 10 minutes. Each tick asks SwasServerLoginManager to connect, but only when
 * DataQualityChecker passes and no login is already in progress or done. start and stop are
 * guarded by mIsStart, so repeated calls do nothing. stop also cancels the timer, disconnects the
 * server and halts the quality checks.
 */
package com.cyroto.gnssserver.sdk.databack.upload;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ObserveDataUploadManager {


    private static final ObserveDataUploadManager ourInstance = new ObserveDataUploadManager();

    private boolean mIsStart = false;
    /**
     * 断线重连任务池
     */
    private ScheduledExecutorService mReconnectPool;

    /**
     * 10 * 60 * 1000 = 600000 ms, so the task runs every 10 minutes.
     */
    private final int RECONNECT_INTERVAL = 10 * 60 * 1000;


    private final DataQualityChecker mQualityChecker;


    public static ObserveDataUploadManager getInstance() {
        return ourInstance;
    }

    private ObserveDataUploadManager() {
        mQualityChecker = new DataQualityChecker();
    }


    /**
     * 开启重连机制，定时检查，如果断开就重连
     */
    private synchronized void startReconnectTask() {
        // Returns early if a pool already exists, so only one periodic task can be scheduled at a
        // time.
        if (mReconnectPool != null) {
            return;
        }
        mReconnectPool = Executors.newScheduledThreadPool(1);
        mReconnectPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The catch matters because an exception escaping a scheduleAtFixedRate task
                // cancels all of its later runs.
                try {
                    doConnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000, RECONNECT_INTERVAL, TimeUnit.MILLISECONDS);
    }

    private synchronized void closeReconnectTask() {
        if (mReconnectPool != null) {
            //关闭定时连接
            mReconnectPool.shutdownNow();
            // Cleared because a shut-down executor cannot be reused; the next startReconnectTask
            // then builds a new pool.
            mReconnectPool = null;
        }
    }


    /**
     * 数据质量达标且未在连接或已连接时，重新连接服务器
     */
    private void doConnect() {

        if (!mQualityChecker.isPassed()) {
            return;
        }
        //还没有登录成功，需要重连
        if (!SwasServerLoginManager.getInstance().isConnectingOrConnected()) {
            SwasServerLoginManager.getInstance().connect();
        }
    }

    /**
     * 开启定时连接线程，并开始检查数据质量
     */
    public void start() {
        if (mIsStart) {
            return;
        }
        mIsStart = true;
        startReconnectTask();
        mQualityChecker.start();
    }

    /**
     * 关闭定时连接，断开服务器连接，并停止检查数据质量
     */
    public void stop() {
        if (!mIsStart) {
            return;
        }
        mIsStart = false;
        closeReconnectTask();
        // Disconnects even if the timer never managed to connect, which leaves the login manager
        // empty either way.
        SwasServerLoginManager.getInstance().disConnect();
        mQualityChecker.stop();
    }


}
