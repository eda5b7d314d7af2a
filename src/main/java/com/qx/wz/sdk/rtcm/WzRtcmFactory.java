/*
 * Builds a WzRtcmManager by constructing a new RtcmManagerImpl with the caller's context,
 * credentials, device identity and NTRIP settings passed through unchanged; every call creates a
 * separate instance with no caching.
 */
package com.qx.wz.sdk.rtcm;

import android.content.Context;

import com.qx.wz.ntrip.WzNtripSetting;

public class WzRtcmFactory {

    /**
     * 获取WzRtcmManager对象实例
     * 
     * @param appKey appKey
     * @param appSecret appSecret
     * @param deviceType 设备类型
     * @param deviceId 设备id
     */
    public static WzRtcmManager getWzRtcmManager(Context context, String appKey, String appSecret,
            String deviceType, String deviceId, WzNtripSetting wzNtripSetting) {
        return new RtcmManagerImpl(context, appKey, appSecret, deviceType, deviceId,
                wzNtripSetting);
    }
}
