/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GNSS_DIFF_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_GNSS_DIFF_TYPE {
    CHC_GNSS_DIFF_TYPE_CMR,
    CHC_GNSS_DIFF_TYPE_CMR_PLUS,
    CHC_GNSS_DIFF_TYPE_SCMR,
    CHC_GNSS_DIFF_TYPE_RTCM,
    CHC_GNSS_DIFF_TYPE_RTCMV3,
    CHC_GNSS_DIFF_TYPE_RTCMV32,
    CHC_GNSS_DIFF_TYPE_RTCA,
    CHC_GNSS_DIFF_TYPE_RTCMV2,
    CHC_GNSS_DIFF_TYPE_RTD,
    CHC_GNSS_DIFF_TYPE_AUTO,
    CHC_GNSS_DIFF_TYPE_NOVATELX,
    CHC_GNSS_DIFF_TYPE_RTCM21,
    CHC_GNSS_DIFF_TYPE_RTCMV3X
}
