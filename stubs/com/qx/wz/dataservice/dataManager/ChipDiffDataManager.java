/*
 * Stand-in for the correction-service SDK's data manager: joins the SDK's own reporters and
 * uploaders. Locations become waypoints in the local store, traffic goes as PopEvent type 11 to
 * NetworkFlowReporter, and logs go to CloudLogReporter; the uploaders send them to the gateway.
 */
package com.qx.wz.dataservice.dataManager;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyrenex.android.common.beans.WzOutLocation;
import com.cyrenex.android.common.beans.WzSdkType;
import com.cyrenex.android.common.eventbus.PopEvent;
import com.cyrenex.android.common.eventbus.PopEventBus;
import com.qx.wz.database.WzDatabaseHelper;
import com.qx.wz.dataservice.reporter.CloudLogReporter;
import com.qx.wz.dataservice.reporter.LocationReporter;
import com.qx.wz.dataservice.reporter.NetworkFlowReporter;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.dto.Waypoint;

public class ChipDiffDataManager {
    private static ChipDiffDataManager instance;

    private final String appKey;
    private final String deviceId;
    private final long trackId;
    private final WzDatabaseHelper store;
    private final CloudLogReporter cloudLogReporter;
    private final NetworkFlowReporter networkFlowReporter;

    private ChipDiffDataManager(Context context, String appKey, String secret, String deviceId,
                                long trackId, ServerConfig config) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.trackId = trackId;
        store = WzDatabaseHelper.getInstance(context);
        new LocationReporter(context, appKey, secret, trackId, deviceId, config);
        cloudLogReporter = new CloudLogReporter(context, appKey, secret, trackId, deviceId, config);
        networkFlowReporter = new NetworkFlowReporter(context, appKey, secret, trackId, deviceId, config);
    }

    public static synchronized ChipDiffDataManager getInstance() {
        return instance;
    }

    public static synchronized ChipDiffDataManager getChipDiffDataManager(Context context, String appKey,
            String secret, String deviceId, long trackId, WzSdkType sdkType, ServerConfig config) {
        if (instance == null || instance.trackId != trackId) {
            if (instance != null) {
                instance.closeDataManager();
            }
            instance = new ChipDiffDataManager(context, appKey, secret, deviceId, trackId, config);
        }
        return instance;
    }

    public void saveLocation(WzOutLocation location) {
        Waypoint waypoint = new Waypoint(appKey, deviceId, trackId, location.getTime(),
                location.getLatitude(), location.getLongitude(), location.getExtraMap());
        ContentValues values = new ContentValues();
        values.put("json_value", JSON.toJSONString(waypoint));
        store.getWritableDatabase().insert("waypoint", null, values);
    }

    public void saveNetworkFlow(String deviceId, String networkFlowType, long flow, String extra) {
        PopEventBus.getDefault().post(new PopEvent(11, networkFlowType, flow));
    }

    public void saveCloudLog(String cloudLogCode, String remark, long time) {
        cloudLogReporter.reportLog("INFO", remark == null ? cloudLogCode : cloudLogCode + " " + remark);
    }

    public void closeDataManager() {
        PopEventBus.getDefault().unregister(networkFlowReporter);
        synchronized (ChipDiffDataManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
