/*
 * Stand-in for the correction-service SDK's track DTO: one session of the SDK, uploaded once per manager.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Track {
    private String appKey;
    private String deviceId;
    private long trackId;
    private long startTime;
    private String sdkType;
    private String sdkVersion;
    private String osType;
    private String osVersion;
    private String model;
    private String extras;
    private String appInfo;
}
