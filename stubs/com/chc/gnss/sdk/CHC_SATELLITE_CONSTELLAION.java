/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SATELLITE_CONSTELLAION,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_SATELLITE_CONSTELLAION {
    CHC_SATELLITE_CONSTELLAION_GPS,
    CHC_SATELLITE_CONSTELLAION_GLONASS,
    CHC_SATELLITE_CONSTELLAION_CAMPASE,
    CHC_SATELLITE_CONSTELLAION_SBAS,
    CHC_SATELLITE_CONSTELLAION_GALILEO,
    CHC_SATELLITE_CONSTELLAION_QZSS,
    CHC_SATELLITE_CONSTELLAION_BEIDOU
}
