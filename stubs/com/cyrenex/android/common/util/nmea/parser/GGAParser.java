/*
 * Stand-in for the correction-service SDK's NMEA library: the GGA sentence (time, position, fix
 * quality, satellites, HDOP, altitude, geoid height, DGPS age and station).
 */
package com.cyrenex.android.common.util.nmea.parser;

import com.cyrenex.android.common.util.nmea.sentence.SentenceId;
import com.cyrenex.android.common.util.nmea.util.GpsFixQuality;
import com.cyrenex.android.common.util.nmea.util.Position;

public class GGAParser extends PositionParser {
    private static final int LATITUDE = 1;
    private static final int LAT_HEMISPHERE = 2;
    private static final int LONGITUDE = 3;
    private static final int LON_HEMISPHERE = 4;
    private static final int FIX_QUALITY = 5;
    private static final int SATELLITES_IN_USE = 6;
    private static final int HORIZONTAL_DILUTION = 7;
    private static final int ALTITUDE = 8;
    private static final int DGPS_AGE = 12;

    public GGAParser(String sentence) {
        super(sentence, SentenceId.GGA);
    }

    public Position getPosition() {
        Position position = parsePosition(LATITUDE, LAT_HEMISPHERE, LONGITUDE, LON_HEMISPHERE);
        if (hasValue(ALTITUDE)) {
            position.setAltitude(getDoubleValue(ALTITUDE));
        }
        return position;
    }

    public void setPosition(Position position) {
        setPositionValues(position, LATITUDE, LAT_HEMISPHERE, LONGITUDE, LON_HEMISPHERE);
    }

    public GpsFixQuality getFixQuality() {
        return GpsFixQuality.valueOf(getIntValue(FIX_QUALITY));
    }

    public int getSatelliteCount() {
        return getIntValue(SATELLITES_IN_USE);
    }

    public double getHorizontalDOP() {
        return getDoubleValue(HORIZONTAL_DILUTION);
    }

    public double getDgpsAge() {
        return getDoubleValue(DGPS_AGE);
    }
}
