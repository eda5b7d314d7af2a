/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_MODEM_COMMUNICATION_MODE,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_MODEM_COMMUNICATION_MODE {
    CHC_MODEM_COMMUNICATION_MODE_CSD,
    CHC_MODEM_COMMUNICATION_MODE_GPRS
}
