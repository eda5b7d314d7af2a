/*
 * Stand-in for the CMCC positioning SDK's callback: correction bytes, channel and status code.
 */
package com.cmcc.sy.hap.sdk;

public interface ICallback {
    void rtcmConsumer(byte[] data, Integer channelNo, Integer status);
}
