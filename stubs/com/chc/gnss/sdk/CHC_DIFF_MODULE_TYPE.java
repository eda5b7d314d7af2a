/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DIFF_MODULE_TYPE, one
 * constant for each constant of the app enum that SdkValueConverter maps to it, in the order of
 * that enum's table in EnumSwitchMap.
 */
package com.chc.gnss.sdk;

public enum CHC_DIFF_MODULE_TYPE {
    CHC_DIFF_MODULE_TYPE_NONE,
    CHC_DIFF_MODULE_TYPE_RTK,
    CHC_DIFF_MODULE_TYPE_SPP,
    CHC_DIFF_MODULE_TYPE_PPP
}
