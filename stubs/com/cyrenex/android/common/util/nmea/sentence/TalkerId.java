/*
 * Stand-in for the correction-service SDK's NMEA library: talker ids (GPS, GLONASS, Galileo,
 * BeiDou, combined GNSS).
 */
package com.cyrenex.android.common.util.nmea.sentence;

public enum TalkerId {
    GP,
    GL,
    GA,
    BD,
    GB,
    GN
}
