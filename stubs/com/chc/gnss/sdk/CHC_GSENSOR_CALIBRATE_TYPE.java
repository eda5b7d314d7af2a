/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GSENSOR_CALIBRATE_TYPE, one
 * constant for each constant of the app enum that SdkValueConverter maps to it, in the order of
 * that enum's table in EnumSwitchMap.
 */
package com.chc.gnss.sdk;

public enum CHC_GSENSOR_CALIBRATE_TYPE {
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_START,
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL
}
