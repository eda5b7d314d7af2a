/*
 * Contract for an RTCM correction client, returned by WzRtcmFactory, through which callers obtain
 * the correction account, register a listener for a latitude and longitude with GGA options, feed
 * GGA sentences, remove the listener and close the service.
 */
package com.qx.wz.sdk.rtcm;

import com.qx.wz.pop.rpc.dto.ServerConfig;

import java.util.Map;

public interface WzRtcmManager {

    /**
     * 获取差分账号
     * 
     * @return 差分账号
     */
    WzRtcmAccount getRtcmAccount();

    /**
     * 请求获取差分数据
     * 
     * @param rtcmListener 差分回调
     * @param lat 纬度
     * @param lng 经度
     */
    void requestRtcmUpdate(WzRtcmListener rtcmListener, double lat, double lng,
            Map<String, String> ggaOptions);

    /**
     * 移除差分更新
     * 
     * @param rtcmListener 差分回调
     */
    void removeUpdate(WzRtcmListener rtcmListener);

    /**
     * 设置服务器配置
     */
    void setServerConfig(ServerConfig serverConfig);

    /**
     * 发送GGA数据
     * 
     * @param ggaString GGA数据字符串
     */
    void sendGGA(String ggaString);

    /**
     * 关闭差分服务
     */
    void close();
}
