/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RADIO_CHANNEL_PROPERTY,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_CHANNEL_PROPERTY {
    CHC_RADIO_CHANNEL_PROPERTY_DISABLE,
    CHC_RADIO_CHANNEL_PROPERTY_RX,
    CHC_RADIO_CHANNEL_PROPERTY_RXTX,
    CHC_RADIO_CHANNEL_PROPERTY_TX
}
