/*
 * Stand-in for the correction-service SDK's SDK kinds; the name goes to the gateway as sdkType.
 */
package com.cyrenex.android.common.beans;

public enum WzSdkType {
    ANDROID_RTCM_SDK
}
