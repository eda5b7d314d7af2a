/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_FTP_SERVER that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FTP_SERVER {
    CHC_FTP_SERVER_NONE,
    CHC_FTP_SERVER_1,
    CHC_FTP_SERVER_2,
    CHC_FTP_SERVER_3
}
