/*
 * Stand-in for the correction-service SDK's app info sent with a track.
 */
package com.cyrenex.android.common.beans;

import lombok.Data;

@Data
public class AppInfo {
    private int appVersionCode;
    private String appVersionName;
    private String appPackageName;
    private String phoneNumber;
    private String imei;
    private String operator;
    private String phoneType;
    private String cellIdList;
    private String extras;
}
