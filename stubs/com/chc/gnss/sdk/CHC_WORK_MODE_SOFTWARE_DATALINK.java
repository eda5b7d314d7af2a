/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk):
 * CHC_WORK_MODE_SOFTWARE_DATALINK, with the constants that the project's converters and receiver
 * code name, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_WORK_MODE_SOFTWARE_DATALINK {
    SOFTWARE_DATALINK_NETWORK_NTRIP,
    SOFTWARE_DATALINK_NETWORK_APIS,
    SOFTWARE_DATALINK_NETWORK_TCP,
    SOFTWARE_DATALINK_GENERAL
}
