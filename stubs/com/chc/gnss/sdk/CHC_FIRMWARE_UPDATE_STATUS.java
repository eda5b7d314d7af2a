/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_FIRMWARE_UPDATE_STATUS that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FIRMWARE_UPDATE_STATUS {
    CHC_FIRMWARE_UPDATE_STATUS_UPDATING,
    CHC_FIRMWARE_UPDATE_STATUS_NOTICE,
    CHC_FIRMWARE_UPDATE_STATUS_IGNORE,
    CHC_FIRMWARE_UPDATE_STATUS_CANCEL
}
