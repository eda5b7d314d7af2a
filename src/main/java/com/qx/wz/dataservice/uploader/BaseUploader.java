/*
 * Holds the setup shared by the periodic uploaders: a REST service factory, the shadow service
 * used to send data, the database helper holding queued records, and a subscription to
 * connectivity changes. The server configuration is a static field, so every uploader in the
 * process reads the same intervals. The first constructor fills it once, from the server or from
 * built-in defaults, and the second constructor overwrites it for all uploaders. Subclasses
 * implement startUpload and stopUpload, and connectivity changes drive them.
 */
package com.qx.wz.dataservice.uploader;

import android.content.Context;

import com.qx.wz.exception.WzException;
import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.PopApiServiceFactory;
import com.qx.wz.pop.rpc.apiService.ShadowService;
import com.qx.wz.pop.rpc.common.Protocol;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.database.WzDatabaseHelper;
import com.qx.wz.util.internal.network.ConnectionListener;
import com.qx.wz.util.internal.network.NetworkMonitor;

public abstract class BaseUploader implements ConnectionListener
{
    private PopApiServiceFactory serviceFactory;
    public String appKey;
    public static ServerConfig config;
    public ShadowService shadowService;
    public WzDatabaseHelper store;

    public BaseUploader(Context context, String appKey, String secret, String deviceId, String sdkType)
    {
        this.serviceFactory = PopApiServiceFactory.getInstance(Protocol.REST, appKey, secret, deviceId, context);
        this.shadowService = this.serviceFactory.getShadowService();
        this.appKey = appKey;
        this.store = WzDatabaseHelper.getInstance(context);
        NetworkMonitor.init(context);
        // The listener is registered before the subclass constructor has run, so
        // onConnectionChanged can reach startUpload early. Subclasses guard on their task field,
        // which they set last.
        NetworkMonitor.getInstance().addListener(this);
        // Only the first uploader built through this constructor queries the server. Later ones
        // reuse whatever config is already set, even if it came from a different sdkType.
        if (config == null)
        {
            try
            {
                ServerConfig serverConfig = (ServerConfig) serviceFactory.getServerConfigService().getConfigByAllConditions(deviceId, appKey, sdkType, ServerConfig.class);
                if (serverConfig != null)
                {
                    config = serverConfig;
                }
            }
            catch (WzException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Reached when the request threw or returned null. Among other values, these defaults
            // set a 60 second interval for both log and location uploads.
            if (config == null) {
                // Fall back to the built-in default configuration
                config = JSON.parseObject("{\"needUploadLocation\":true,\"needUploadLog\":true,\"quickUploadLocationSecond\":10,\"slowUploadLocationSecond\":30,\"uploadLocationSecond\":60,\"uploadLogLevel\":\"DEBUG\",\"uploadLogSecond\":60,\"quickUploadMinDistance\":50,\"slowUploadMinDistance\":100,\"waypointSendTime\":300,\"cloudLogSendTime\":300,\"networkFlowSendTime\":300,\"sendGGASendTime\":5,\"isUploadWaypoint\":true,\"locationUploadMinTime\":10,\"locationUploadMinDistance\":50,\"isUploadCloudLog\":true,\"isUploadNetworkFlow\":true,\"isUploadWarning\":true}", ServerConfig.class);
            }
        }
    }

    public BaseUploader(Context context, String appKey, String secret, String deviceId, ServerConfig config)
    {
        this.serviceFactory = PopApiServiceFactory.getInstance(Protocol.REST, appKey, secret, deviceId, context);
        this.shadowService = this.serviceFactory.getShadowService();
        this.appKey = appKey;
        this.store = WzDatabaseHelper.getInstance(context);
        NetworkMonitor.init(context);
        NetworkMonitor.getInstance().addListener(this);
        BaseUploader.config = config;
    }

    @Override
    public final void onConnectionChanged(boolean isConnected)
    {
        if (isConnected)
        {
            startUpload();
        }
        else
        {
            stopUpload();
        }
    }

    protected abstract void stopUpload();

    protected abstract void startUpload();
}
