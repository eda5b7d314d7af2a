/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_HELMERT_MOLODEMSKI_QUALITY,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_HELMERT_MOLODEMSKI_QUALITY {
    CHC_HELMERT_MOLODEMSKI_QUALITY_UNKNOWN,
    CHC_HELMERT_MOLODEMSKI_QUALITY_0,
    CHC_HELMERT_MOLODEMSKI_QUALITY_20,
    CHC_HELMERT_MOLODEMSKI_QUALITY_50,
    CHC_HELMERT_MOLODEMSKI_QUALITY_200,
    CHC_HELMERT_MOLODEMSKI_QUALITY_500,
    CHC_HELMERT_MOLODEMSKI_QUALITY_2000,
    CHC_HELMERT_MOLODEMSKI_QUALITY_5000
}
