/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RADIO_SENSITIVITY, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_SENSITIVITY {
    CHC_RADIO_SENSITIVITY_HIGH,
    CHC_RADIO_SENSITIVITY_MIDDLE,
    CHC_RADIO_SENSITIVITY_LOW
}
