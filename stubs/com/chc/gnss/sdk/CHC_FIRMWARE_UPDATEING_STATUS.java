/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FIRMWARE_UPDATEING_STATUS,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FIRMWARE_UPDATEING_STATUS {
    CHC_FIRMWARE_UPDATING_NONE,
    CHC_FIRMWARE_UPDATING_SUCCESS,
    CHC_FIRMWARE_UPDATING_DOWNLOAD_FAILED,
    CHC_FIRMWARE_UPDATING_UPDATE_FAILED,
    CHC_FIRMWARE_UPDATING_NEW_VERSION,
    CHC_FIRMWARE_UPDATING_DOWNLOAD
}
