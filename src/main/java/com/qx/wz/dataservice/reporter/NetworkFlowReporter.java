/*
 * Listens on the PopEventBus for traffic events and stores their byte counts per key through the
 * inherited store. The NetworkFlowUploader it builds sums the stored rows for this tid and uploads
 * them on a timer. Registration happens in the constructor, so the reporter receives events from
 * then on.
 */
package com.qx.wz.dataservice.reporter;

import android.content.Context;

import com.cyrenex.android.common.beans.WzSdkType;
import com.cyrenex.android.common.eventbus.PopEvent;
import com.cyrenex.android.common.eventbus.PopEventBus;
import com.qx.wz.dataservice.uploader.NetworkFlowUploader;
import org.greenrobot.eventbus.Subscribe;
import com.qx.wz.pop.rpc.dto.ServerConfig;

public final class NetworkFlowReporter extends BaseReporter {
    private String appKey;
    private String deviceId;
    private Context context;
    private long tid;
    private NetworkFlowUploader uploader;

    public NetworkFlowReporter(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType sdkType) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        this.tid = tid;
        this.deviceId = deviceId;
        PopEventBus.getDefault().register(this);
        if (this.uploader == null)
            this.uploader = new NetworkFlowUploader(this.context, appKey, secret, tid, deviceId, sdkType);
    }

    public NetworkFlowReporter(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        this.tid = tid;
        this.deviceId = deviceId;
        PopEventBus.getDefault().register(this);
        if (this.uploader == null)
            this.uploader = new NetworkFlowUploader(this.context, appKey, secret, tid, deviceId, config);
    }

    /**
     * Runs on whatever thread the event bus delivers on. The value is converted through its string
     * form, so an Integer 512 becomes 512L, while a non-numeric value throws NumberFormatException
     * out of this handler.
     */
    @Subscribe
    public final void onEvent(PopEvent event) {
        // Events of type 11 carry network traffic to be stored for upload
        if (event.getType() == 11)
            this.store.insertNetworkFlow(this.appKey, this.deviceId, this.tid, event.getKey(), Long.valueOf(String.valueOf(event.getValue())), "");
    }
}
