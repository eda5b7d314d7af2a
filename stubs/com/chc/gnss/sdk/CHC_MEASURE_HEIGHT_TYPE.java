/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MEASURE_HEIGHT_TYPE, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MEASURE_HEIGHT_TYPE {
    CHC_MEASURE_HEIGHT_TILT,
    CHC_MEASURE_HEIGHT_PHASE_CENTER
}
