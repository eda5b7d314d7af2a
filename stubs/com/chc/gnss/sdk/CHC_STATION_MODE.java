/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_STATION_MODE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_STATION_MODE {
    CHC_STATION_MODE_ROVER,
    CHC_STATION_MODE_AUTO_BASE,
    CHC_STATION_MODE_MANUAL_BASE
}
