/*
 * The echo sounder's output protocol, which picks the parser: NMEA DBT or DPT sentences, the
 * DFX depth format, or the maker's own (custom) protocol.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

public enum EchoSounderType {

    CUSTOM,

    NMEA_DBT,

    NMEA_DPT,

    DFX
}
