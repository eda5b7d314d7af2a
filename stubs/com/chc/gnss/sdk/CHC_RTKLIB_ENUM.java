/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_RTKLIB_ENUM that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RTKLIB_ENUM {
    PDA_UNICODE,
    PDA_B560
}
