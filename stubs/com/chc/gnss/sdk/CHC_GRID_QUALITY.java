/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GRID_QUALITY, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_GRID_QUALITY {
    CHC_GRID_QUALITY_UNKNOWN,
    CHC_GRID_QUALITY_0,
    CHC_GRID_QUALITY_10,
    CHC_GRID_QUALITY_20,
    CHC_GRID_QUALITY_50,
    CHC_GRID_QUALITY_100,
    CHC_GRID_QUALITY_200,
    CHC_GRID_QUALITY_500
}
