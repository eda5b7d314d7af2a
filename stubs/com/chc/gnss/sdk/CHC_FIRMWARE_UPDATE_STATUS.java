/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FIRMWARE_UPDATE_STATUS, one
 * constant for each constant of the app enum that SdkValueConverter maps to it, in the order of
 * that enum's table in EnumSwitchMap.
 */
package com.chc.gnss.sdk;

public enum CHC_FIRMWARE_UPDATE_STATUS {
    CHC_FIRMWARE_UPDATE_STATUS_UPDATING,
    CHC_FIRMWARE_UPDATE_STATUS_NOTICE,
    CHC_FIRMWARE_UPDATE_STATUS_IGNORE,
    CHC_FIRMWARE_UPDATE_STATUS_CANCEL
}
