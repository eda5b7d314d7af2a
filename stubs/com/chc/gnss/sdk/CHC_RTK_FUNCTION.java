/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RTK_FUNCTION, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RTK_FUNCTION {
    CHC_FUNC_PRICK_POINT,
    CHC_FUNC_FRONT_AR_LOFTING
}
