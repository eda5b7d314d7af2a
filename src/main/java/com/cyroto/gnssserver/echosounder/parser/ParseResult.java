/*
 * Outcomes of one frame attempt, which BaseProtocolParser.process maps to slide, wait, clear or
 * continue.
 */
package com.cyroto.gnssserver.echosounder.parser;

public enum ParseResult {
    PRC_RSLT_UNKNOWN,
    PRC_RSLT_UNLONG,
    PRC_RSLT_SUC,
    PRC_RSLT_UNFIND_END,
    PRC_RSLT_UNFIND_HEAD,
    PRC_RSLT_BUFFER_CLEAR,
    PRC_RSLT_DATA_ERROR,
}
