/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_PROJECTION_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_PROJECTION_TYPE {
    CHC_PROJECTION_TYPE_UNKNOWN,
    CHC_PROJECTION_TYPE_TM,
    CHC_PROJECTION_TYPE_TMS,
    CHC_PROJECTION_TYPE_LCC1SP,
    CHC_PROJECTION_TYPE_LCC2SP,
    CHC_PROJECTION_TYPE_LCCW,
    CHC_PROJECTION_TYPE_CS,
    CHC_PROJECTION_TYPE_OM,
    CHC_PROJECTION_TYPE_OS,
    CHC_PROJECTION_TYPE_MC,
    CHC_PROJECTION_TYPE_PS,
    CHC_PROJECTION_TYPE_DS
}
