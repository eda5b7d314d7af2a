/*
 * Turns log calls into serialized CloudLog records held by the inherited store, and builds a
 * CloudLogUploader whose own thread later sends the records for this tid. The constructor chosen
 * decides where the uploader's server settings come from: the SDK type name, which may query the
 * server, or a given ServerConfig.
 */
package com.qx.wz.dataservice.reporter;

import android.content.Context;

import com.cyrenex.android.common.beans.WzSdkType;
import com.qx.wz.dataservice.uploader.CloudLogUploader;
import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.rpc.dto.CloudLog;
import com.qx.wz.pop.rpc.dto.ServerConfig;

import java.util.Date;

public final class CloudLogReporter extends BaseReporter {
    private String appKey;
    private String deviceId;
    private Context context;
    private long tid;
    private CloudLogUploader uploader;

    public CloudLogReporter(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType sdkType) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        this.tid = tid;
        this.deviceId = deviceId;
        if (this.uploader == null) {
            this.uploader = new CloudLogUploader(context, appKey, secret, tid, deviceId, sdkType);
        }
    }

    public CloudLogReporter(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        this.tid = tid;
        this.deviceId = deviceId;
        if (this.uploader == null)
            this.uploader = new CloudLogUploader(context, appKey, secret, tid, deviceId, config);
    }

    public final void reportLog(String level, String message) {
        // The record carries the tid given at construction, and the uploader's task drops any
        // record whose tid differs from its own before uploading.
        this.store.insertCloudLog(JSON.toJSONString(new CloudLog(this.appKey, this.deviceId, this.tid, new Date().getTime(), level, 1, message, null)));
    }
}
