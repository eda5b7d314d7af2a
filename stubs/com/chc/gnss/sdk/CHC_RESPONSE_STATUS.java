/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RESPONSE_STATUS, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RESPONSE_STATUS {
    CHC_RESPONSE_STATUS_START,
    CHC_RESPONSE_STATUS_OK,
    CHC_RESPONSE_STATUS_ERR,
    CHC_RESPONSE_STATUS_OUTTIME,
    CHC_RESPONSE_STATUS_CHECK_ERR,
    CHC_RESPONSE_STATUS_PARAM_ERR,
    CHC_RESPONSE_STATUS_NOT_SUPPORT,
    CHC_RESPONSE_STATUS_OCCUPIED,
    CHC_RESPONSE_STATUS_END
}
