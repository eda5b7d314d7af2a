/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FILE_RECORD_METHOD, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FILE_RECORD_METHOD {
    CHC_FILE_RECORD_METHOD_AUTO,
    CHC_FILE_RECORD_METHOD_DISABLE,
    CHC_FILE_RECORD_METHOD_MANUAL
}
