/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FILE_RECORD_SURVEY_METHOD,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_FILE_RECORD_SURVEY_METHOD {
    CHC_FILE_RECORD_SURVEY_METHOD_BOTTOM,
    CHC_FILE_RECORD_SURVEY_METHOD_PHASE_CENTER,
    CHC_FILE_RECORD_SURVEY_METHOD_SLANT,
    CHC_FILE_RECORD_SURVEY_METHOD_TOP,
    CHC_FILE_RECORD_SURVEY_METHOD_VERTICAL
}
