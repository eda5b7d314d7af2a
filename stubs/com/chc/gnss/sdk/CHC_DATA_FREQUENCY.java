/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DATA_FREQUENCY, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_DATA_FREQUENCY {
    CHC_DATA_FREQUENCY_OFF,
    CHC_DATA_FREQUENCY_ONCE,
    CHC_DATA_FREQUENCY_AUTO,
    CHC_DATA_FREQUENCY_50HZ,
    CHC_DATA_FREQUENCY_20HZ,
    CHC_DATA_FREQUENCY_10HZ,
    CHC_DATA_FREQUENCY_5HZ,
    CHC_DATA_FREQUENCY_2HZ,
    CHC_DATA_FREQUENCY_1HZ,
    CHC_DATA_FREQUENCY_2S,
    CHC_DATA_FREQUENCY_5S,
    CHC_DATA_FREQUENCY_10S,
    CHC_DATA_FREQUENCY_15S,
    CHC_DATA_FREQUENCY_20S,
    CHC_DATA_FREQUENCY_30S,
    CHC_DATA_FREQUENCY_1M,
    CHC_DATA_FREQUENCY_5M,
    CHC_DATA_FREQUENCY_10M
}
