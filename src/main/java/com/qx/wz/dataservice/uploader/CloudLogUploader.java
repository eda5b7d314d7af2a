/*
 * Sends queued cloud log records to the server in batches on a dedicated HandlerThread, running
 * again every uploadLogSecond seconds. startUpload arms the timer, and CloudLogTask drains the
 * database batch by batch and then re-arms it. stopUpload cancels the timer and quits the thread,
 * so the next startUpload must build a new thread. A batch is removed from the database once it
 * has been uploaded or holds nothing for this tid.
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
import com.qx.wz.pop.rpc.dto.CloudLog;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.result.Result;
import com.qx.wz.pop.util.ApiResultUtil;
import com.qx.wz.model.LogRecord;
import com.qx.wz.util.internal.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public final class CloudLogUploader extends BaseUploader
{
    private CloudLogTask task;
    private HandlerThread thread;
    private long tid;
    private Handler handler;
    private int batchSize;

    public CloudLogUploader(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType wzSdkType)
    {
        super(context, appKey, secret, deviceId, wzSdkType.name());
        // Number of records read and deleted per round trip: a backlog of 45 goes out as batches
        // of 20, 20 and 5 in one run.
        this.batchSize = 20;
        this.tid = tid;
        thread = new HandlerThread("WzCloudLogUploader");
        thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new CloudLogTask();
        // Starts the timer at once when the device is already online, instead of waiting for a
        // connectivity change to call startUpload.
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    public CloudLogUploader(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config)
    {
        super(context, appKey, secret, deviceId, config);
        this.batchSize = 20;
        this.tid = tid;
        thread = new HandlerThread("WzCloudLogUploader");
        thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task = new CloudLogTask();
        if (NetworkMonitor.getInstance().isConnected()) {
            startUpload();
        }
    }

    @Override
    protected final void startUpload()
    {
        if (this.task != null)
        {
            // Removing first leaves a single pending run, so repeated connect events do not stack
            // timers.
            this.handler.removeCallbacks(this.task);
            // postDelayed returns false once the looper has quit, which stopUpload causes, and the
            // thread and handler are then rebuilt. With uploadLogSecond at 60, the first run comes
            // 60000 ms later.
            if (!this.handler.postDelayed(this.task, config.getUploadLogSecond() * 1000L)) {
                thread = new HandlerThread("WzCloudLogUploader");
                thread.start();
                this.handler = new Handler(this.thread.getLooper());
                this.handler.postDelayed(this.task, config.getUploadLogSecond() * 1000L);
            }
        }
    }

    @Override
    protected final void stopUpload()
    {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.task);
            this.thread.quit();
        }
    }

    final class CloudLogTask implements Runnable
    {
        private CloudLogUploader owner;

        private CloudLogTask()
        {
            this.owner = CloudLogUploader.this;
        }

        @Override
        public final void run()
        {
            // A tid of 0 skips uploading but still falls through to the rescheduling below.
            if (0L != owner.tid)
            {
                try
                {
                    List list = owner.store.loadCloudLogs(owner.batchSize);
                    while (list.size() > 0)
                    {
                        List<CloudLog> cloudLogs = new ArrayList<CloudLog>();
                        for (int i = 0; i < list.size(); i++)
                        {
                            LogRecord record = (LogRecord)list.get(i);
                            CloudLog cloudLog = JSON.parseObject(record.getJson(), CloudLog.class);
                            // Records that fail to parse or belong to another tid are left out of
                            // the upload, but they are still deleted with the batch below.
                            if (cloudLog != null && owner.tid == cloudLog.getTid()) {
                                cloudLogs.add(cloudLog);
                            }
                        }
                        if (cloudLogs.size() > 0)
                        {
                            Result result = owner.shadowService.uploadCloudLogs(cloudLogs);
                            Ulog.d("##", result.getCode() + "_" + result.getMessage());
                            // If this throws, the loop ends before deleteCloudLogs, so the batch
                            // stays queued for the next run.
                            ApiResultUtil.checkApiResult(result);
                        }
                        owner.store.deleteCloudLogs(list);
                        list = owner.store.loadCloudLogs(owner.batchSize);
                    }
                }
                catch (WzException e)
                {
                    PopEventBus.debug("report log to server failed. " + e.getCode() + "-" + e.getMessage());
                }
                catch (Exception e)
                {
                    PopEventBus.debug("report log to server failed.", e);
                }
            }
            // Both catches swallow errors, so this re-arm also runs after a failure. It uses the
            // owner's current handler, which startUpload may have rebuilt.
            this.owner.handler.removeCallbacks(this.owner.task);
            this.owner.handler.postDelayed(this.owner.task, BaseUploader.config.getUploadLogSecond() * 1000L);
        }
    }
}
