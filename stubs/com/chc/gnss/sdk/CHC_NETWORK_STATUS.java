/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NETWORK_STATUS, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NETWORK_STATUS {
    CHC_NETWORK_STATUS_CONNECTING,
    CHC_NETWORK_STATUS_LOG_ON,
    CHC_NETWORK_STATUS_LOGGING,
    CHC_NETWORK_STATUS_UNCONNECTED
}
