/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_RADIO_WORK_MODE_ENUM that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_WORK_MODE_ENUM {
    CHC_RADIO_WORK_MODE_MASTER,
    CHC_RADIO_WORK_MODE_REPLAY
}
