/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MODEM_BAND_MODE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MODEM_BAND_MODE {
    CHC_MODEM_BAND_MODE_NONE,
    CHC_MODEM_BAND_MODE_2G,
    CHC_MODEM_BAND_MODE_3G,
    CHC_MODEM_BAND_MODE_2G_3G_AUTO
}
