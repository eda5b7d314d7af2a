/*
 * Fetches algorithm configuration as a JSON string through the base class's cached RPC lookup and
 * parses it into an AlgServerConfig. Each query builds a ServerConfigKey in the order device id,
 * app key, SDK type. Any part the caller does not give is filled with the "*" wildcard, so
 * getServerConfigByAppKey("k") looks up ("*", "k", "*"). Every method except
 * getServerConfigWithoutCache reads the static cache first.
 */
package com.qx.wz.pop.local;

import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.rpc.apiService.SdkService;
import com.qx.wz.pop.rpc.dto.AlgServerConfig;
import com.qx.wz.pop.rpc.dto.ServerConfigKey;
import com.qx.wz.pop.util.ApiCommonUtils;

/**
 * Description:
 *      AlgServerConfigService class is to manage configuration for algorithm.
 */
public class AlgServerConfigService extends BaseServerConfigService {

    public AlgServerConfigService(SdkService sdkService) {
        this.mSdkService = sdkService;
    }

    /**
     * Null or empty input yields a default-constructed AlgServerConfig rather than null; otherwise
     * fastjson maps the JSON fields onto the class.
     */
    private AlgServerConfig convertString2ServerConfig(String configString) {
        AlgServerConfig serverConfig = new AlgServerConfig();
        if (configString == null || configString.isEmpty()) {
            return serverConfig;
        }

        return JSON.parseObject(configString, AlgServerConfig.class);
    }

    @Override
    public AlgServerConfig getServerConfigByDeviceId(String deviceId) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");


        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId,
                DEFAULT_APP_KEY, DEFAULT_SDK_TYPE);

        // A failed lookup never reaches the parser: the base class throws WzException with code
        // 150 when the RPC result is null, has a non-zero code or carries an empty config string.
        return convertString2ServerConfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    public AlgServerConfig getServerConfigByAppKey(String appKey) {
        ApiCommonUtils.validateParams(appKey, "appKey");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                appKey, DEFAULT_SDK_TYPE);

        return convertString2ServerConfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    public AlgServerConfig getServerConfigBySdkType(String sdkType) {
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                DEFAULT_APP_KEY, sdkType);

        return convertString2ServerConfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    public AlgServerConfig getServerConfig(String deviceId, String appKey, String sdkType) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId, appKey, sdkType);

        return convertString2ServerConfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    public AlgServerConfig getServerConfigWithoutCache(String deviceId, String appKey, String sdkType) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId, appKey, sdkType);

        // Skips the cache read but still stores the fresh string on success, so later cached calls
        // with an equal key return this result.
        return convertString2ServerConfig(obtainServerConfig(serverConfigKey));
    }

    @Override
    public AlgServerConfig getDefaultServerConfig() {
        // All three key parts are the wildcard, the entry the server returns for an unrestricted
        // query.
        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                DEFAULT_APP_KEY, DEFAULT_SDK_TYPE);

        return convertString2ServerConfig(obtainServerConfigWithCache(serverConfigKey));
    }
}
