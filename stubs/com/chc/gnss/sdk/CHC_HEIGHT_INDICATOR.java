/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_HEIGHT_INDICATOR, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_HEIGHT_INDICATOR {
    CHC_HEIGHT_INDICATOR_UNKNOWN,
    CHC_HEIGHT_INDICATOR_GEOMETRIC_HEIGHTS_RESULT,
    CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM,
    CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM
}
