/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BASE_WARNING, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_BASE_WARNING {
    CHC_BASE_WARNING_NONE,
    CHC_BASE_WARNING_BASE_MOVE
}
