/*
 * Stand-in for the correction-service SDK's account view: app key, device and the caster account
 * that the gateway handed out, with its expiry time (ms).
 */
package com.qx.wz.sdk.rtcm;

import lombok.Data;

@Data
public class WzRtcmAccount {
    private String wzAppkey;
    private String wzDeviceID;
    private String wzDeviceType;
    private String wzNtripUserName;
    private String wzNtripPassword;
    private long expireTime;
}
