/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the constants of CHC_DIFF_MODULE_TYPE that the
 * project's converters and receiver code use, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_DIFF_MODULE_TYPE {
    CHC_DIFF_MODULE_TYPE_NONE,
    CHC_DIFF_MODULE_TYPE_RTK,
    CHC_DIFF_MODULE_TYPE_SPP,
    CHC_DIFF_MODULE_TYPE_PPP
}
