/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_RTK_FUNCTION that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RTK_FUNCTION {
    CHC_FUNC_PRICK_POINT,
    CHC_FUNC_FRONT_AR_LOFTING
}
