/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SOLVE_STATUS, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_SOLVE_STATUS {
    CHC_SOLVE_STATUS_NONE,
    CHC_SOLVE_STATUS_BASE_RIGHT,
    CHC_SOLVE_STATUS_BASE_WRONG,
    CHC_SOLVE_STATUS_SEARCH_SAT,
    CHC_SOLVE_STATUS_SINGLE,
    CHC_SOLVE_STATUS_RTD,
    CHC_SOLVE_STATUS_FLOAT,
    CHC_SOLVE_STATUS_WAAS,
    CHC_SOLVE_STATUS_WIDE,
    CHC_SOLVE_STATUS_COS,
    CHC_SOLVE_STATUS_DIFF,
    CHC_SOLVE_STATUS_FIX,
    CHC_SOLVE_STATUS_STAR_TIMEOUT,
    CHC_SOLVE_STATUS_STAR_OUTAREA,
    CHC_SOLVE_STATUS_STAR_SERVER_ERR,
    CHC_SOLVE_STATUS_STAR_SINGLE_2D,
    CHC_SOLVE_STATUS_REQUEST_STAR
}
