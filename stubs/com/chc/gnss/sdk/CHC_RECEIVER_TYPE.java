/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_RECEIVER_TYPE that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RECEIVER_TYPE {
    CHC_RECEIVER_TYPE_DIRECT,
    CHC_RECEIVER_TYPE_DIRECT_PDA,
    CHC_RECEIVER_TYPE_CHC,
    CHC_RECEIVER_TYPE_SMART_GNSS
}
