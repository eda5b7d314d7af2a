/*
 * Reads a twenty-field navigation sentence of type V and exposes typed getters for time, position,
 * speed, course, date, satellite counts and status fields. The index constants map each getter to
 * a field, and each getter reads that field through the value helpers inherited from the parent
 * parser. The parent also supplies latitude and longitude parsing. getPosition adds altitude only
 * when both altitude fields are present, converting feet to metres.
 */
package com.cyrenex.android.common.util.nmea.parser;

import com.cyrenex.android.common.util.nmea.sentence.SentenceId;
import com.cyrenex.android.common.util.nmea.sentence.TalkerId;
import com.cyrenex.android.common.util.nmea.util.Position;
import com.cyrenex.android.common.util.nmea.util.Time;
import com.cyrenex.android.common.util.nmea.util.Units;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NAVParser extends PositionParser {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
    /**
     * Zero-based field positions within the sentence; changing one changes which field every
     * getter using it reads.
     */
    private static final int UTC_TIME = 0;
    private static final int LATITUDE = 1;
    private static final int LAT_HEMISPHERE = 2;
    private static final int LONGITUDE = 3;
    private static final int LON_HEMISPHERE = 4;
    private static final int ALTITUDE = 5;
    private static final int ALTITUDE_UNITS = 6;
    private static final int SPEED = 7;
    private static final int COURSE = 8;
    private static final int UTC_DATE = 9;
    private static final int SATELLITES_IN_USE = 10;
    private static final int BEIDOU_IN_USE = 11;
    private static final int CN0_GREAT_THAN_40 = 12;
    private static final int HORIZONTAL_DILUTION = 13;
    private static final int DGPS_AGE = 14;
    private static final int QUALITY_FLAG = 15;
    private static final int ERROR_FLAG = 16;
    private static final int GNSS_CPU = 17;
    private static final int INS_CPU = 18;
    private static final int LIVE_COUNT = 19;

    char ALT_UNIT_METERS = 'M';
    char ALT_UNIT_FEET = 'f';

    public NAVParser(String sentence) {
        super(sentence, SentenceId.V);
    }

    public NAVParser(TalkerId talkerId) {
        // Creates an empty V sentence with twenty fields, one slot for each index 0 through 19.
        super(talkerId, SentenceId.V, 20);
    }

    public Time getTime() {
        String date = this.getStringValue(UTC_TIME);
        return new Time(date);
    }

    public Position getPosition() {
        Position position = this.parsePosition(LATITUDE, LAT_HEMISPHERE, LONGITUDE, LON_HEMISPHERE);
        // Altitude is optional: if either the value or its unit is empty, the position is returned
        // without altitude instead of failing.
        if (!hasValue(ALTITUDE) || !hasValue(ALTITUDE_UNITS)) {
            return position;
        }
        double altitude = getAltitude();
        Units altitudeUnits = getAltitudeUnits();
        if (altitudeUnits.equals(Units.FEET)) {
            // Feet are converted to metres so the stored altitude is always metric; for example,
            // 100 feet becomes 30.48.
            altitude *= 0.3048;
        }
        position.setAltitude(altitude);
        return position;
    }

    public double getAltitude() {
        return this.getDoubleValue(ALTITUDE);
    }

    public Units getAltitudeUnits() {
        char unit = this.getCharValue(ALTITUDE_UNITS);
        // Only 'M' and 'f' are accepted; any other character throws ParseException before
        // Units.valueOf is called.
        if (unit != ALT_UNIT_METERS && unit != ALT_UNIT_FEET) {
            throw new ParseException(String.format("Invalid altitude unit indicator: %s", unit));
        }
        return Units.valueOf(unit);
    }

    public double getSpeed() {
        return this.getDoubleValue(SPEED);
    }

    public double getCourse() {
        return this.getDoubleValue(COURSE);
    }

    public Date getUtcDate() {
        String date = this.getStringValue(UTC_DATE);
        // Parses the date field with the library's own Date type, then converts it to
        // java.util.Date.
        com.cyrenex.android.common.util.nmea.util.Date d = new com.cyrenex.android.common.util.nmea.util.Date(date);

        return d.toDate();
    }

    public int getSatelliteCount() {
        return this.getIntValue(SATELLITES_IN_USE);
    }

    public int getBeidouCount() {
        return this.getIntValue(BEIDOU_IN_USE);
    }

    public int getCn0GreatThan40Count() {
        return this.getIntValue(CN0_GREAT_THAN_40);
    }

    public String getHorizontalDOP() {
        // Returns the raw field text rather than a parsed number.
        return this.getStringValue(HORIZONTAL_DILUTION);
    }

    // Falls back to 0 when the DGPS age field can't be read
    public int getDgpsAge() {
        try {
            return this.getIntValue(DGPS_AGE);
        }catch (Exception e){
            return 0;
        }
    }

    public char getQualityFlag() {
        return getCharValue(QUALITY_FLAG);
    }

    public String getErrorFlag() {
        return getStringValue(ERROR_FLAG);
    }

    public int getGnssCpu() {
        return getIntValue(GNSS_CPU);
    }

    public int getInsCpu() {
        return getIntValue(INS_CPU);
    }

    public int getLiveCount() {
        return getIntValue(LIVE_COUNT);
    }
}
