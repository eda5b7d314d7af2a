/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FILE_RECORD_TOTAL_MEMORY,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FILE_RECORD_TOTAL_MEMORY {
    CHC_FILE_RECORD_TOTAL_MEMORY_64M,
    CHC_FILE_RECORD_TOTAL_MEMORY_4G,
    CHC_FILE_RECORD_TOTAL_MEMORY_8G,
    CHC_FILE_RECORD_TOTAL_MEMORY_16G,
    CHC_FILE_RECORD_TOTAL_MEMORY_32G
}
