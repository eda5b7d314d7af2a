/*
 * Adds up stored network traffic rows for the current tid into per-type totals and uploads them on
 * a HandlerThread timer. Each run takes the last stored row id and sums the IN_NTRIP, OUT_NTRIP,
 * IN and OUT sizes for this tid up to that id. It sends the non-zero totals in one call, then
 * deletes this tid's rows up to that id. startUpload and stopUpload arm and cancel the timer as
 * connectivity changes. The interval is uploadLogSecond, the same setting the cloud log uploader
 * reads.
 */
package com.qx.wz.dataservice.uploader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.cyrenex.android.common.beans.WzSdkType;
import com.cyrenex.android.common.eventbus.PopEventBus;
import com.cyrenex.android.common.util.Ulog;
import com.qx.wz.dataservice.common.NetworkFlowType;
import com.qx.wz.exception.WzException;
import com.qx.wz.pop.rpc.dto.NetworkFlow;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.result.Result;
import com.qx.wz.pop.util.ApiResultUtil;
import com.qx.wz.util.internal.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkFlowUploader extends BaseUploader {
    /**
     * Static, so it holds the most recently built flow across all instances; each non-zero total
     * overwrites it.
     */
    private static NetworkFlow lastFlow = null;
    private Handler handler;
    private HandlerThread thread;
    private String deviceId;
    private NetworkFlowTask task;
    private long tid;

    public NetworkFlowUploader(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType wzSdkType) {
        super(context, appKey, secret, deviceId, wzSdkType.name());
        this.tid = tid;
        this.deviceId = deviceId;
        this.thread = new HandlerThread("WzNetworkFlowUploader");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new NetworkFlowTask();
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    public NetworkFlowUploader(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config) {
        super(context, appKey, secret, deviceId, config);
        this.tid = tid;
        this.deviceId = deviceId;
        this.thread = new HandlerThread("WzNetworkFlowUploader");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new NetworkFlowTask();
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    @Override
    protected final void startUpload() {
        if (this.task != null) {
            this.handler.removeCallbacks(this.task);
            // The delay is uploadLogSecond in milliseconds, which is 60000 ms under the defaults.
            // A false return means stopUpload quit the looper, so a fresh thread and handler
            // replace them.
            if (!this.handler.postDelayed(this.task, BaseUploader.config.getUploadLogSecond() * 1000L)) {
                this.thread = new HandlerThread("WzNetworkFlowUploader");
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
                this.handler.postDelayed(this.task, BaseUploader.config.getUploadLogSecond() * 1000L);
            }
        }
    }

    @Override
    protected final void stopUpload() {
        // Quitting discards the thread's queue. The handler reference stays, and that is how the
        // next startUpload detects the quit looper.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.task);
            this.thread.quit();
        }
    }

    public final class NetworkFlowTask implements Runnable {
        private NetworkFlowUploader owner;

        public NetworkFlowTask() {
            this.owner = NetworkFlowUploader.this;
        }

        @Override
        public final void run() {
            // A tid of 0 skips the whole query and upload, but the timer is still re-armed at the
            // end.
            if (0L != this.owner.tid)
                try {
                    // Rows stored after this id wait for the next run: they are neither summed
                    // nor deleted by this one.
                    long lastId = this.owner.store.queryLastNetworkFlowId();
                    // Track ids other than this tid are walked but ignored, so their rows are not
                    // summed or uploaded here.
                    List list = this.owner.store.queryTrackIds();
                    if (list.size() > 0) {
                        ArrayList flows = new ArrayList();
                        Iterator iterator = list.iterator();
                        Object result;
                        while (iterator.hasNext()) {
                            // The ids are unboxed from Long objects, so a null entry would throw
                            // and end the run through the catch below.
                            long trackId = ((Long) iterator.next()).longValue();
                            // Only the current tid is summed, and only its rows are deleted after a
                            // successful upload.
                            if (trackId == this.owner.tid) {
                                // One timestamp is taken per run, so all four totals carry the
                                // same time.
                                long now = System.currentTimeMillis();
                                String type = NetworkFlowType.IN_NTRIP.name();
                                long size = this.owner.store.sumFlowSize(trackId, type, lastId);
                                // Zero totals produce no flow: IN_NTRIP 1200, OUT_NTRIP 0, IN 300
                                // and OUT 0 yield two flows.
                                if (size > 0L) {
                                    lastFlow = new NetworkFlow(this.owner.appKey, this.owner.deviceId, trackId, now, type, size, null);
                                    flows.add(lastFlow);
                                }
                                type = NetworkFlowType.OUT_NTRIP.name();
                                size = this.owner.store.sumFlowSize(trackId, type, lastId);
                                if (size > 0L) {
                                    lastFlow = new NetworkFlow(this.owner.appKey, this.owner.deviceId, trackId, now, type, size, null);
                                    flows.add(lastFlow);
                                }
                                type = NetworkFlowType.IN.name();
                                size = this.owner.store.sumFlowSize(trackId, type, lastId);
                                if (size > 0L) {
                                    lastFlow = new NetworkFlow(this.owner.appKey, this.owner.deviceId, trackId, now, type, size, null);
                                    flows.add(lastFlow);
                                }
                                type = NetworkFlowType.OUT.name();
                                size = this.owner.store.sumFlowSize(trackId, type, lastId);
                                if (size > 0L) {
                                    lastFlow = new NetworkFlow(this.owner.appKey, this.owner.deviceId, trackId, now, type, size, null);
                                    flows.add(lastFlow);
                                }
                            }
                        }
                        // When every total is zero, nothing is sent and nothing is deleted, so the
                        // rows up to lastId are summed again in the next run.
                        if (flows.size() > 0) {
                            result = this.owner.shadowService.uploadNetworkFlows(flows);
                            Ulog.d("WzNetworkFlowUploader", ((Result) result).getCode() + "_" + ((Result) result).getMessage());
                            // If this check throws, the delete below is skipped, so the same rows
                            // are summed and sent again next run together with any newer ones.
                            ApiResultUtil.checkApiResult((Result) result);
                            // Flows come only from the tid's rows, so it is the one id to delete.
                            this.owner.store.deleteNetworkFlow(this.owner.tid, lastId);
                        }
                    }
                } catch (WzException e) {
                    PopEventBus.debug("report log to server failed. " + e.getCode() + "-" + e.getMessage());
                } catch (Exception e) {
                    PopEventBus.debug("report device location to server failed.", e);
                }
            // Runs after a success, an empty table or a caught exception alike, keeping the fixed
            // interval until the thread is quit.
            this.owner.handler.removeCallbacks(this.owner.task);
            this.owner.handler.postDelayed(this.owner.task, BaseUploader.config.getUploadLogSecond() * 1000L);
        }
    }
}
