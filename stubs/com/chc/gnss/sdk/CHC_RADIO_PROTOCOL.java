/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RADIO_PROTOCOL, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_RADIO_PROTOCOL {
    CHC_RADIO_PROTOCOL_CHC,
    CHC_RADIO_PROTOCOL_TRANSPARENT,
    CHC_RADIO_PROTOCOL_TT450,
    CHC_RADIO_PROTOCOL_SATEL_3AS,
    CHC_RADIO_PROTOCOL_PCC_4FSK,
    CHC_RADIO_PROTOCOL_PCC_GMSK,
    CHC_RADIO_PROTOCOL_GMSK,
    CHC_RADIO_PROTOCOL_TRIMMARK3,
    CHC_RADIO_PROTOCOL_SOUTH,
    CHC_RADIO_PROTOCOL_ZHD,
    CHC_RADIO_PROTOCOL_CHC_BCH,
    CHC_RADIO_PROTOCOL_CHC_N,
    CHC_RADIO_PROTOCOL_CHC_X,
    CHC_RADIO_PROTOCOL_CHC_HX_LORA
}
