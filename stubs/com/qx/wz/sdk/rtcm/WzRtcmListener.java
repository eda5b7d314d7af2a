/*
 * Stand-in for the correction-service SDK's RTCM callback: correction data and status codes
 * (WzRtcmCode numbers) of a WzRtcmManager.
 */
package com.qx.wz.sdk.rtcm;

public interface WzRtcmListener {
    void onRtcmDatachanged(RtcmSnippet rtcmSnippet);

    void onStatusChanaged(int status, String message);
}
