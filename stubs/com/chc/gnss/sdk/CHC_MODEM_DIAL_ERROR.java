/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MODEM_DIAL_ERROR, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MODEM_DIAL_ERROR {
    CHC_MODEM_DIAL_ERROR_DIAL,
    CHC_MODEM_DIAL_ERROR_LOW_SIGNAL,
    CHC_MODEM_DIAL_ERROR_REGISTRATION,
    CHC_MODEM_DIAL_ERROR_SIM_CARD,
    CHC_MODEM_DIAL_ERROR_NONE
}
