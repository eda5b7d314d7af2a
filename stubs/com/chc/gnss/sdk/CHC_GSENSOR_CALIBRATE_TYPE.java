/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_GSENSOR_CALIBRATE_TYPE that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_GSENSOR_CALIBRATE_TYPE {
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_START,
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL
}
