/*
 * Stand-in for the correction-service SDK's SDK log record DTO sent through AppService.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.Data;

@Data
public class SdkLogInfo {
    private long logTime;
    private String deviceId;
    private String appKey;
    private String appPackName;
    private String appVersion;
    private String deviceSysVersion;
    private String model;
    private String logType;
    private String logContent;
    private String extras;
}
