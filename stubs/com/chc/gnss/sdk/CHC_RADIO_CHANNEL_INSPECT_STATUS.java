/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk):
 * CHC_RADIO_CHANNEL_INSPECT_STATUS, with the constants that the project's converters and receiver
 * code name, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_CHANNEL_INSPECT_STATUS {
    CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE,
    CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING,
    CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL,
    CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD,
    CHC_RADIO_CHANNEL_LIST_INSPECT_POOR
}
