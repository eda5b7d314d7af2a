/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RECEIVER_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RECEIVER_TYPE {
    CHC_RECEIVER_TYPE_DIRECT,
    CHC_RECEIVER_TYPE_DIRECT_PDA,
    CHC_RECEIVER_TYPE_CHC,
    CHC_RECEIVER_TYPE_SMART_GNSS
}
