/*
 * Stand-in for the correction-service SDK's pooled RTCM buffer (handed through ConditionsTrueDo
 * and returned to an ObjectPool).
 */
package com.qx.wz.sdk.rtcm;

public class RtcmBuffer {
    byte[] data;
    int length;
}
