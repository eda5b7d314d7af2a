/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk):
 * CHC_SWITCH_OPERATING_MODE_STATUS, with the constants that the project's converters and receiver
 * code name, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_SWITCH_OPERATING_MODE_STATUS {
    SWITCH_OPERATING_MODE_STATUS_START,
    SWITCH_OPERATING_MODE_STATUS_DOING,
    SWITCH_OPERATING_MODE_STATUS_SUCCESS,
    SWITCH_OPERATING_MODE_STATUS_FAILURE,
    SWITCH_OPERATING_MODE_STATUS_END
}
