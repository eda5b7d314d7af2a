package com.qx.wz.pop.local;

import android.text.TextUtils;

import com.qx.wz.exception.WzException;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.apiService.SdkService;
import com.qx.wz.pop.rpc.dto.BaseServerConfig;
import com.qx.wz.pop.rpc.dto.ServerConfigKey;
import com.qx.wz.pop.rpc.result.SDKVersionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 *      It is the base class of server configuration service,
 *      provide abstract methods to get configuration info.
 */
public abstract class BaseServerConfigService {
    /** Special String for configuration query. */
    private static String WILDCARD = "*";
    /** Default configuration. */
    public static String DEFAULT_DEVICE_ID = WILDCARD;
    /**
     * These fields are public, static and not final. Reassigning one changes the keys every
     * subclass builds, and entries already cached under the old key stay in the cache.
     */
    public static String DEFAULT_APP_KEY = WILDCARD;
    public static String DEFAULT_SDK_TYPE = WILDCARD;

    /** The POP rpc service proxy. */
    public SdkService mSdkService;

    /** The static map save server config with JSON-String type. */
    private static Map<ServerConfigKey, String> serverConfigMap = new HashMap<>();

    /**
     * Get server config by device id
     *
     * @param deviceId which is going to be queried.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getServerConfigByDeviceId(String deviceId);

    /**
     * Get server config by app key.
     *
     * @param appKey which is going to be queried.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getServerConfigByAppKey(String appKey);

    /**
     * Get server config by sdk type.
     *
     * @param sdkType which is going to be queried.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getServerConfigBySdkType(String sdkType);

    /**
     * Get server config by device id, app key, sdk type.
     *
     * @param deviceId which is going to be queried.
     * @param appKey which is going to be queried.
     * @param sdkType which is going to be queried.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getServerConfig(String deviceId, String appKey, String sdkType);

    /**
     * Get server config without cache.
     *
     * @param deviceId which is going to be queried.
     * @param appKey which is going to be queried.
     * @param sdkType which is going to be queried.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getServerConfigWithoutCache(String deviceId,
                                                                 String appKey,
                                                                 String sdkType);

    /**
     * Get default server configuration data.
     * @return BaseServerConfig
     */
    public abstract BaseServerConfig getDefaultServerConfig();

    /**
     * Obtain the server configuration by the specific server config key.
     *
     * @param key which is going to be queried.
     * @return string which is the configuration info.
     */
    public String obtainServerConfigWithCache(ServerConfigKey key) {
        // The cache is a static HashMap shared by all subclasses and instances with no
        // synchronization. ServerConfigKey must have value-based equals and hashCode for lookups
        // to hit.
        String serverConfigValue = serverConfigMap.get(key);
        // Only successful, non-empty results are ever stored, so a miss always leads to a server
        // call.
        if (serverConfigValue == null) {
            serverConfigValue = obtainServerConfig(key);
        }

        return serverConfigValue;
    }

    /**
     * Get server config from rpc service.
     * @param key which includes query information.
     * @return string which is the configuration string info.
     */
    public String obtainServerConfig(ServerConfigKey key) {
        // Query server config from rpc service.
        SDKVersionResult serverConfig = mSdkService.getServerConfig(key.getSdkType(),
                                                                    key.getAppKey(),
                                                                    key.getDeviceId());

        // Three conditions must hold: a response exists, its code is 0, and its config is
        // non-empty. Anything else is treated as a failure, and nothing is cached.
        if (serverConfig != null
                && serverConfig.getCode() == 0
                && !TextUtils.isEmpty(serverConfig.getServerConfig())) {
            String serverConfigValue = serverConfig.getServerConfig();
            // Entries are never removed or expire. A later call to obtainServerConfig for the same
            // key overwrites the entry.
            serverConfigMap.put(key, serverConfig.getServerConfig());
            return serverConfigValue;
        } else {
            // A failure throws WzException with code 150 instead of returning null, so callers
            // never see an empty configuration.
            throw new WzException(ServerErrorCode.FAIL_TO_GET_SERVER_CONFIG_ERROR.getCode(),
                                  "Error happens to get server config.");
        }
    }
}
