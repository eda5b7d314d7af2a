/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FTP_SERVER, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FTP_SERVER {
    CHC_FTP_SERVER_NONE,
    CHC_FTP_SERVER_1,
    CHC_FTP_SERVER_2,
    CHC_FTP_SERVER_3
}
