/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NMEA_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NMEA_TYPE {
    CHC_NMEA_TYPE_NONE,
    CHC_NMEA_TYPE_GPGGA,
    CHC_NMEA_TYPE_GPGSA,
    CHC_NMEA_TYPE_GPGLL,
    CHC_NMEA_TYPE_GPGST,
    CHC_NMEA_TYPE_GPGSV,
    CHC_NMEA_TYPE_GPRMC,
    CHC_NMEA_TYPE_GPVTG,
    CHC_NMEA_TYPE_GPZDA,
    CHC_NMEA_TYPE_GPALM,
    CHC_NMEA_TYPE_GPRMB,
    CHC_NMEA_TYPE_GPGRS,
    CHC_NMEA_TYPE_PTNL_PJK,
    CHC_NMEA_TYPE_PTNL_PJT,
    CHC_NMEA_TYPE_GPGNS,
    CHC_NMEA_TYPE_GPRRE,
    CHC_NMEA_TYPE_GPADV,
    CHC_NMEA_TYPE_GPGBS,
    CHC_NMEA_TYPE_GPHDT,
    CHC_NMEA_TYPE_PTNL_AVR,
    CHC_NMEA_TYPE_PTNL_BPQ,
    CHC_NMEA_TYPE_PTNL_GGK,
    CHC_NMEA_TYPE_PTNL_VGK,
    CHC_NMEA_TYPE_PTNL_VHD,
    CHC_NMEA_TYPE_GPROT,
    CHC_NMEA_TYPE_ALL
}
