/*
 * Sends queued waypoints to the server in batches of 20 on its own HandlerThread, once every
 * uploadLocationSecond seconds. startUpload arms the delayed LocationTask, and each run drains the
 * waypoint table batch by batch and then re-arms itself. stopUpload cancels the pending run and
 * quits the thread. A quit looper refuses new messages, so startUpload recreates the thread when
 * posting fails.
 */
package com.qx.wz.dataservice.uploader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.cyrenex.android.common.beans.WzSdkType;
import com.cyrenex.android.common.eventbus.PopEventBus;
import com.cyrenex.android.common.util.Ulog;
import com.qx.wz.exception.WzException;
import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.dto.Waypoint;
import com.qx.wz.pop.rpc.result.Result;
import com.qx.wz.pop.util.ApiResultUtil;
import com.qx.wz.model.LogRecord;
import com.qx.wz.util.internal.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public final class LocationUploader extends BaseUploader {
    private LocationTask task;
    private HandlerThread thread;
    private long tid;
    private Handler handler;
    private int batchSize;

    public LocationUploader(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType wzSdkType) {
        super(context, appKey, secret, deviceId, wzSdkType.name());
        this.batchSize = 20;
        this.tid = tid;
        this.thread = new HandlerThread("WzLocationUploader");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new LocationTask();
        // Starts the timer at once when the device is already online, instead of waiting for
        // onConnectionChanged.
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    public LocationUploader(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config) {
        super(context, appKey, secret, deviceId, config);
        this.batchSize = 20;
        this.tid = tid;
        this.thread = new HandlerThread("WzLocationUploader");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new LocationTask();
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    @Override
    protected final void startUpload() {
        if (this.task != null) {
            this.handler.removeCallbacks(this.task);
            // The delay is uploadLocationSecond in milliseconds, so the default of 60 gives 60000
            // ms. A false return means the looper has quit, and a new thread and handler take
            // over.
            if (!this.handler.postDelayed(this.task, BaseUploader.config.getUploadLocationSecond() * 1000L)) {
                this.thread = new HandlerThread("WzLocationUploader");
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
                this.handler.postDelayed(this.task, BaseUploader.config.getUploadLocationSecond() * 1000L);
            }
        }
    }

    @Override
    protected final void stopUpload() {
        // The handler is kept after the thread quits, so the next startUpload reaches the rebuild
        // branch rather than a null handler.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.task);
            this.thread.quit();
        }
    }

    public final class LocationTask implements Runnable {
        private LocationUploader owner;

        public LocationTask() {
            this.owner = LocationUploader.this;
        }

        @Override
        public final void run() {
            // With tid 0 no waypoints are read or deleted, but the task still re-arms below.
            if (0L != this.owner.tid) {
                try {
                    List<LogRecord> list = this.owner.store.loadWaypoints(this.owner.batchSize);
                    // Loops until loadWaypoints returns an empty list, so one run can empty a
                    // large backlog: 50 waypoints go out as 20, 20 and 10.
                    while (list.size() > 0) {
                        List<Waypoint> waypointList = new ArrayList<Waypoint>();
                        for (int i = 0; i < list.size(); i++) {
                            LogRecord record = list.get(i);
                            Waypoint waypoint = JSON.parseObject(record.getJson(), Waypoint.class);
                            // Waypoints of other tids, and any whose JSON parses to null, are not
                            // sent but are removed by deleteWaypoints with the rest of the batch.
                            if ((waypoint != null) && (waypoint.getTid() == this.owner.tid)) {
                                waypointList.add(waypoint);
                            }
                        }
                        if (waypointList.size() > 0) {
                            Result result = this.owner.shadowService.uploadWaypoints(waypointList);
                            Ulog.d("WzLocationUploader", result.getCode() + "_" + result.getMessage());
                            ApiResultUtil.checkApiResult(result);
                        }
                        // Deletion follows the result check, so a batch is removed only if the
                        // upload call and the check return normally; an exception leaves it for
                        // the next run.
                        this.owner.store.deleteWaypoints(list);
                        list = this.owner.store.loadWaypoints(this.owner.batchSize);
                    }
                } catch (WzException e) {
                    PopEventBus.debug("report log to server failed. " + e.getCode() + "-" + e.getMessage());
                } catch (Exception e) {
                    PopEventBus.debug("report device location to server failed.", e);
                }
            }

            // Reached whether the run uploaded, found nothing or caught an exception, so the timer
            // keeps going until stopUpload quits the thread.
            this.owner.handler.removeCallbacks(this.owner.task);
            this.owner.handler.postDelayed(this.owner.task, BaseUploader.config.getUploadLocationSecond() * 1000L);
        }
    }
}
