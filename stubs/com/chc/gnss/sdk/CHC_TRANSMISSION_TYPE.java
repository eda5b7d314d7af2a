/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_TRANSMISSION_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_TRANSMISSION_TYPE {
    CHC_TRANSMISSION_TYPE_NONE,
    CHC_TRANSMISSION_TYPE_CMR,
    CHC_TRANSMISSION_TYPE_RTCM
}
