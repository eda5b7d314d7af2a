/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CALIBRATION_QUALITY, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_CALIBRATION_QUALITY {
    CHC_CALIBRATION_QUALITY_NONE,
    CHC_CALIBRATION_QUALITY_GOOD,
    CHC_CALIBRATION_QUALITY_NORMAL,
    CHC_CALIBRATION_QUALITY_BAD
}
