/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_COMMUNICATION_TYPE, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_COMMUNICATION_TYPE {
    CHC_COMMUNICATION_TYPE_INDIRECT
}
