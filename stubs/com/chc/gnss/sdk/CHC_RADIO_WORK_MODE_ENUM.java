/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RADIO_WORK_MODE_ENUM, one
 * constant for each constant of the app enum that SdkValueConverter maps to it, in the order of
 * that enum's table in EnumSwitchMap.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_WORK_MODE_ENUM {
    CHC_RADIO_WORK_MODE_MASTER,
    CHC_RADIO_WORK_MODE_REPLAY
}
