/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_EXPIREDATA_ENUM, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_EXPIREDATA_ENUM {
    CHC_EXPIREDATA_SERACHING,
    CHC_EXPIREDATA_NOTEXPIRED,
    CHC_EXPIREDATA_NO_EXPIRE,
    CHC_EXPIREDATA_EXPIRED
}
