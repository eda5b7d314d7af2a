/*
 * Queues SDK log records and uploads them in the background through the REST app service. addLog
 * builds a SdkLogInfo stamped with the current time and app and device details, appends it to a
 * synchronized queue and submits this object to a cached thread pool. Each run call takes one
 * record from the head of the queue and uploads it, so one submission per added record keeps
 * records and runs matched.
 */
package com.qx.wz.sdk.rtcm;

import android.content.Context;

import com.cyrenex.android.common.util.PublicLib;
import com.qx.wz.pop.PopApiServiceFactory;
import com.qx.wz.pop.rpc.common.Protocol;
import com.qx.wz.pop.rpc.dto.SdkLogInfo;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 日志上传辅助类
 */
public final class SdkLogUploader implements Runnable {

    private String appKey;
    private List<SdkLogInfo> logQueue;
    private PopApiServiceFactory apiFactory;
    private ExecutorService executor;
    private Context context;

    public SdkLogUploader(String appKey, String appSecret, String deviceType, Context context) {
        this.appKey = appKey;
        // ntripId is copied into a record's extras when the log is added, so a later change does
        // not alter records already queued.
        this.ntripId = 0;
        // A cached pool may run several uploads at once, so records leave the queue in order but
        // can reach the server out of order.
        executor = Executors.newCachedThreadPool();
        logQueue = Collections.synchronizedList(new LinkedList<SdkLogInfo>());
        apiFactory =
                PopApiServiceFactory.getInstance(Protocol.REST, appKey, appSecret,
                        deviceType, context);
        this.context = context;
    }

    /**
     * Formats the current time with the pattern and reads the digits as a long, so
     * "yyyyMMddHHmmss" yields a 14-digit number; non-digit output or any other failure yields 0.
     */
    private static long formatTimestamp(String formatStr) {
        long d = 0L;
        try {
            SimpleDateFormat f = new SimpleDateFormat(formatStr);
            return Long.parseLong(f.format(new Date()));
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 添加差分日志
     * 
     * @param deviceId 设备ID
     * @param logType 日志类型
     * @param logContent 内容
     * @param ntripUser ntrip用户信息
     */
    public final void addLog(String deviceId, String logType, String logContent, String ntripUser) {

        SdkLogInfo logInfo = new SdkLogInfo();

        logInfo.setLogTime(formatTimestamp("yyyyMMddHHmmss"));
        logInfo.setDeviceId(deviceId);
        logInfo.setAppKey(appKey);
        logInfo.setAppPackName(PublicLib.getAppPackageName(context));
        logInfo.setAppVersion(PublicLib.getVersionName(context));
        logInfo.setDeviceSysVersion("Android" + android.os.Build.VERSION.RELEASE);
        logInfo.setModel(android.os.Build.MODEL != null ? android.os.Build.MODEL : "");
        logInfo.setLogType(logType);
        logInfo.setLogContent(logContent);
        logInfo.setExtras("ntrip=" + ntripId + ",rtcm " + ntripUser + " " + (String) null);

        synchronized (logQueue) {
            logQueue.add(logInfo);
        }

        executor.execute(this);
    }

    long ntripId;

    @Override
    public final void run() {
        SdkLogInfo logInfo = null;
        try {
            synchronized (logQueue) {
                // Removing index 0 from an empty queue throws, which is caught so the task just
                // ends; an upload failure likewise drops the record without retry.
                logInfo = logQueue.remove(0);
            }
        } catch (Exception e) {
            return;
        }

        if (logInfo != null) {
            try {
                apiFactory.getAppService().addAppLogInfo(logInfo);
            } catch (Exception e) {
                return;
            }
        }
    }
}
