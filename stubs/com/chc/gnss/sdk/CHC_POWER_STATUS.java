/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_POWER_STATUS, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_POWER_STATUS {
    CHC_POWER_STATUS_NONE,
    CHC_POWER_STATUS_INIT_ING,
    CHC_POWER_STATUS_ON,
    CHC_POWER_STATUS_OFF
}
