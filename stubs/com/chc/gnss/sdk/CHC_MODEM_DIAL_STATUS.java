/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MODEM_DIAL_STATUS, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MODEM_DIAL_STATUS {
    CHC_MODEM_DIAL_STATUS_INIT,
    CHC_MODEM_DIAL_STATUS_DIAL_ON,
    CHC_MODEM_DIAL_STATUS_DIALING
}
