/*
 * Stand-in for the correction-service SDK's SDK config DTO parsed from the gateway's config JSON (or the SDK's built-in fallback):
 * GGA time-outs and upload periods in seconds.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ServerConfig extends BaseServerConfig {
    private int userSetGGATime;
    private int sendGGASendTime;
    private int uploadLogSecond;
    private int uploadLocationSecond;
}
