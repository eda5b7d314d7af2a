/*
 * Builds a LocationUploader for one tid and device, which sends stored waypoints to the server on
 * its own thread at a fixed interval; the reporter adds no reporting method of its own.
 */
package com.qx.wz.dataservice.reporter;

import android.content.Context;

import com.cyrenex.android.common.beans.WzSdkType;
import com.qx.wz.dataservice.uploader.LocationUploader;
import com.qx.wz.pop.rpc.dto.ServerConfig;

public final class LocationReporter extends BaseReporter {
    private String appKey;
    private Context context;
    private LocationUploader uploader;

    public LocationReporter(Context context, String appKey, String secret, long tid, String deviceId, WzSdkType sdkType) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        // tid and deviceId are only passed on to the uploader, which uses the tid to pick which
        // stored waypoints to send.
        if (this.uploader == null)
            this.uploader = new LocationUploader(context, appKey, secret, tid, deviceId, sdkType);
    }

    public LocationReporter(Context context, String appKey, String secret, long tid, String deviceId, ServerConfig config) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        if (this.uploader == null)
            this.uploader = new LocationUploader(context, appKey, secret, tid, deviceId, config);
    }
}
