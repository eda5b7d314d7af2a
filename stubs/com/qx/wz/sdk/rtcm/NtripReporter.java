/*
 * Stand-in for the correction-service SDK's warning reporter: hands each report to the SDK's own
 * SdkLogUploader, tagged with the caster user id once an account is known.
 */
package com.qx.wz.sdk.rtcm;

import android.content.Context;

public class NtripReporter {
    public String ntripUserId;
    private final SdkLogUploader uploader;

    public NtripReporter(String appKey, String appSecret, String deviceId, Context context) {
        uploader = new SdkLogUploader(appKey, appSecret, deviceId, context);
    }

    public void report(String deviceId, String logType, String content, String sdkType) {
        uploader.addLog(deviceId, logType, sdkType + ": " + content, ntripUserId);
    }
}
