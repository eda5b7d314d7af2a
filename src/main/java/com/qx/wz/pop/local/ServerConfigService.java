/*
 * Reads server configuration JSON through the base class's cached RPC lookup and turns it into
 * Java objects in two ways. The deprecated overrides parse into a fixed ServerConfig, while the
 * getConfig methods parse into whatever class the caller passes and return it as Object, which the
 * caller must cast. Each method builds a ServerConfigKey from its arguments and fills unspecified
 * parts with the "*" wildcard. The cache map is static in the base class, so a string fetched here
 * is also served to AlgServerConfigService for an equal key, and the reverse.
 */
package com.qx.wz.pop.local;

import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.rpc.apiService.SdkService;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.dto.ServerConfigKey;
import com.qx.wz.pop.util.ApiCommonUtils;

/**
 * Description:
 *       ServerConfigService class is to manage configuration from server.
 */
public class ServerConfigService extends BaseServerConfigService {

    public ServerConfigService(SdkService sdkService) {
        this.mSdkService = sdkService;
    }

    @Deprecated
    private ServerConfig convertString2ServerCOnfig(String configString) {
        if (configString == null || configString.isEmpty()) {
            return new ServerConfig();
        }

        return JSON.parseObject(configString, ServerConfig.class);
    }

    /**
     * Has no empty-string guard like the deprecated converter, yet the lookup cannot hand it one:
     * obtainServerConfigWithCache returns a cached non-empty string or a fresh non-empty one, or
     * throws WzException with code 150.
     */
    private Object getConfigFromService(ServerConfigKey serverConfigKey,
                                        Class<?> clazz) {
        return JSON.parseObject(obtainServerConfigWithCache(serverConfigKey), clazz);
    }

    @Override
    @Deprecated
    public ServerConfig getServerConfigByDeviceId(String deviceId) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");

        // Only the device id narrows this key; app key and SDK type stay the wildcard.
        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId,
                DEFAULT_APP_KEY, DEFAULT_SDK_TYPE);

        return convertString2ServerCOnfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    @Deprecated
    public ServerConfig getServerConfigByAppKey(String appKey) {
        ApiCommonUtils.validateParams(appKey, "appKey");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                appKey, DEFAULT_SDK_TYPE);

        return convertString2ServerCOnfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    @Deprecated
    public ServerConfig getServerConfigBySdkType(String sdkType) {
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                DEFAULT_APP_KEY, sdkType);

        return convertString2ServerCOnfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    @Deprecated
    public ServerConfig getServerConfig(String deviceId, String appKey, String sdkType) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId, appKey, sdkType);

        return convertString2ServerCOnfig(obtainServerConfigWithCache(serverConfigKey));
    }

    @Override
    @Deprecated
    public ServerConfig getServerConfigWithoutCache(String deviceId, String appKey, String sdkType) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId, appKey, sdkType);
        // On success the fresh string replaces any cached entry for this key, so later cached
        // reads return it too.
        return convertString2ServerCOnfig(obtainServerConfig(serverConfigKey));
    }

    @Override
    @Deprecated
    public ServerConfig getDefaultServerConfig() {
        ServerConfigKey serverConfigKey
                = new ServerConfigKey(DEFAULT_DEVICE_ID,
                DEFAULT_APP_KEY, DEFAULT_SDK_TYPE);

        return convertString2ServerCOnfig(obtainServerConfigWithCache(serverConfigKey));
    }

    /**
     * Get default configuration.
     *
     * @param clazz Configuration entity type.
     * @return Java entity which has parsed from JSON.
     */
    public Object getDefaultConfig(Class<?> clazz) {
        // Same key as getDefaultServerConfig; only the target type differs.
        ServerConfigKey serverConfigKey = new ServerConfigKey(DEFAULT_DEVICE_ID,
                                                              DEFAULT_APP_KEY,
                                                              DEFAULT_SDK_TYPE);
        return getConfigFromService(serverConfigKey, clazz);
    }

    /**
     * Get configuration by SDK type.
     *
     * @param sdkType Specific SDK type.
     * @param clazz Configuration entity type.
     * @return Java entity which has parsed from JSON.
     */
    public Object getConfigBySdkType(String sdkType, Class<?> clazz) {
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        // Example: getConfigBySdkType("t", C.class) looks up ("*", "*", "t") and returns a C built
        // from the server's JSON.
        ServerConfigKey serverConfigKey = new ServerConfigKey(DEFAULT_DEVICE_ID,
                                                              DEFAULT_APP_KEY,
                                                              sdkType);
        return getConfigFromService(serverConfigKey, clazz);
    }

    /**
     * Get configuration by app key and SDK type.
     *
     * @param appKey Specific app key.
     * @param sdkType Specific SDK type.
     * @param clazz Configuration entity type.
     * @return Java entity which has parsed from JSON.
     */
    public Object getConfigByAppKeyAndSdkType(String appKey, String sdkType, Class<?> clazz) {
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        // Device id stays the wildcard, so every device asking with the same app key and SDK type
        // gets the same cached entry.
        ServerConfigKey serverConfigKey = new ServerConfigKey(DEFAULT_DEVICE_ID,
                                                              appKey,
                                                              sdkType);

        return getConfigFromService(serverConfigKey, clazz);
    }

    /**
     * Get configuration by all of info.
     *
     * @param deviceId Specific device id.
     * @param appKey Specific app key.
     * @param sdkType Specific SDK type.
     * @param clazz Configuration entity type.
     * @return Java entity which has parsed from JSON.
     */
    public Object getConfigByAllConditions(String deviceId,
                                           String appKey,
                                           String sdkType,
                                           Class<?> clazz) {
        ApiCommonUtils.validateParams(deviceId, "deviceId");
        ApiCommonUtils.validateParams(appKey, "appKey");
        ApiCommonUtils.validateParams(sdkType, "sdkType");

        // The only generic lookup that narrows by device. The key takes device id, app key, SDK
        // type in that order, while the base class passes them to the RPC as SDK type, app key,
        // device id.
        ServerConfigKey serverConfigKey
                = new ServerConfigKey(deviceId, appKey, sdkType);

        return getConfigFromService(serverConfigKey, clazz);
    }
}
