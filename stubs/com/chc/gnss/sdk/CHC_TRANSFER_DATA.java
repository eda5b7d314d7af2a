/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_TRANSFER_DATA, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_TRANSFER_DATA {
    CHC_GNSS_TRANSER_DATA_HRCX,
    CHC_GNSS_TRANSER_DATA_POSINFO,
    CHC_GNSS_TRANSER_DATA_RTCM,
    CHC_GNSS_TRANSER_DATA_IMU
}
