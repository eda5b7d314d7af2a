/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_COMPUTATION_INDICATOR, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_COMPUTATION_INDICATOR {
    CHC_COMPUTATION_INDICATOR_UNKNOWN,
    CHC_COMPUTATION_INDICATOR_STANDARD_SEVEM_PARAM_APPROXIMATION,
    CHC_COMPUTATION_INDICATOR_STANDARD_SEVEN_PARAM_STRICT_FORMULA,
    CHC_COMPUTATION_INDICATOR_MOLODENSKI_ABRIDGED,
    CHC_COMPUTATION_INDICATOR_MOLODENSKI_BADEKAS
}
