/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_INTERPOLATION_METHOD, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_INTERPOLATION_METHOD {
    CHC_INTERPOLATION_METHOD_UNKNOWN,
    CHC_INTERPOLATION_METHOD_BI_LINEAR,
    CHC_INTERPOLATION_METHOD_BI_QUADRATIC,
    CHC_INTERPOLATION_METHOD_BI_SPLINE
}
