/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MESSAGE_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MESSAGE_TYPE {
    CHC_MESSAGE_TYPE_UNKNOWN,
    CHC_MESSAGE_TYPE_GNSS,
    CHC_MESSAGE_TYPE_SYSTEM,
    CHC_MESSAGE_TYPE_PDA,
    CHC_MESSAGE_TYPE_DATALINK,
    CHC_MESSAGE_TYPE_GNSS_NEW,
    CHC_MESSAGE_TYPE_SYSTEM_NEW,
    CHC_MESSAGE_TYPE_DATALINK_NEW,
    CHC_MESSAGE_TYPE_CAMERA
}
