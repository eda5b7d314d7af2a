/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NETWORK_PROTOCOL, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NETWORK_PROTOCOL {
    CHC_NETWORK_PROTOCOL_APIS_BASE,
    CHC_NETWORK_PROTOCOL_APIS_ROVER,
    CHC_NETWORK_PROTOCOL_NTRIP_BASE,
    CHC_NETWORK_PROTOCOL_NTRIP_ROVER,
    CHC_NETWORK_PROTOCOL_TCP,
    CHC_NETWORK_PROTOCOL_UDP
}
