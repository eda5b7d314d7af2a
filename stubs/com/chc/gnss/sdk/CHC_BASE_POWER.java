/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BASE_POWER, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_BASE_POWER {
    CHC_BASE_POWER_NONE_EXTERNAL_POWER,
    CHC_BASE_POWER_EXTERNAL_POWER,
    CHC_BASE_POWER_EXTERNAL_POWER_ONLY,
    CHC_BASE_POWER_JUDGEMENT,
    CHC_BASE_POWER_NONE_SUPPORT
}
