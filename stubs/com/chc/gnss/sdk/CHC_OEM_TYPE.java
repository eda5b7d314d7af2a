/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_OEM_TYPE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_OEM_TYPE {
    CHC_OEM_TYPE_AUTO,
    CHC_OEM_TYPE_HEMISPHERE_103,
    CHC_OEM_TYPE_HEMISPHERE_207,
    CHC_OEM_TYPE_HEMISPHERE_307,
    CHC_OEM_TYPE_TRIMBLE,
    CHC_OEM_TYPE_NOVATEL,
    CHC_OEM_TYPE_UBLOX_6T,
    CHC_OEM_TYPE_UBLOX_8T,
    CHC_OEM_TYPE_UNICORE,
    CHC_OEM_TYPE_AUTO_UNPACKEGE,
    CHC_OEM_TYPE_TAIDOU,
    CHC_OEM_TYPE_UBLOX_F9P,
    CHC_OEM_TYPE_UB4B0,
    CHC_OEM_TYPE_B380,
    CHC_OEM_TYPE_MENGXIN,
    CHC_OEM_TYPE_CHC_M620
}
