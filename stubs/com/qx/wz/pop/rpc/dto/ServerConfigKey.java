/*
 * Stand-in for the correction-service SDK's config cache key: device id, app key and SDK type, compared by value.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ServerConfigKey {
    private String deviceId;
    private String appKey;
    private String sdkType;
}
