/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FUNCTION_LIST, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FUNCTION_LIST {
    CHC_FUNCTION_VIDEO_MODELING,
    CHC_FUNCTION_PRICK_POINT,
    CHC_FUNCTION_FRONT_AR_LOFTING,
    CHC_FUNCTION_RTK_DEVICE
}
