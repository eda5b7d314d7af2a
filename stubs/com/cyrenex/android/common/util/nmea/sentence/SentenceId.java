/*
 * Stand-in for the correction-service SDK's NMEA library: the sentence ids its parsers read.
 */
package com.cyrenex.android.common.util.nmea.sentence;

public enum SentenceId {
    GGA,
    V
}
