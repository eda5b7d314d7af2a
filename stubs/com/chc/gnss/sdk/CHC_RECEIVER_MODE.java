/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RECEIVER_MODE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RECEIVER_MODE {
    CHC_RECEIVER_MODE_NORMAL,
    CHC_RECEIVER_MODE_SAVE_POWER,
    CHC_RECEIVER_MODE_NONE
}
