/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NONE_MAGNETIC_MEASURE_TYPE,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NONE_MAGNETIC_MEASURE_TYPE {
    CHC_NONE_MAGNETIC_MEASURE_SHAKE
}
