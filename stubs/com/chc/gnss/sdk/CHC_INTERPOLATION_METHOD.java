/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_INTERPOLATION_METHOD that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_INTERPOLATION_METHOD {
    CHC_INTERPOLATION_METHOD_UNKNOWN,
    CHC_INTERPOLATION_METHOD_BI_LINEAR,
    CHC_INTERPOLATION_METHOD_BI_QUADRATIC,
    CHC_INTERPOLATION_METHOD_BI_SPLINE
}
