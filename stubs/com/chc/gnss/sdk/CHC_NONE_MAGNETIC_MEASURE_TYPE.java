/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_NONE_MAGNETIC_MEASURE_TYPE that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NONE_MAGNETIC_MEASURE_TYPE {
    CHC_NONE_MAGNETIC_MEASURE_SHAKE
}
