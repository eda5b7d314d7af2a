/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FILE_RECORD_STATUS, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FILE_RECORD_STATUS {
    CHC_FILE_RECORD_STATUS_ON,
    CHC_FILE_RECORD_STATUS_OFF,
    CHC_FILE_RECORD_STATUS_ERR
}
