/*
 * Stand-in for the correction-service SDK's NMEA library: base of its sentence parsers. It splits
 * "$<talker><id>,f0,f1,...*cs" into fields (the checksum is not checked), reads and writes fields
 * by index, reads and writes NMEA positions, and writes the sentence back with a fresh checksum.
 */
package com.cyrenex.android.common.util.nmea.parser;

import com.cyrenex.android.common.util.nmea.sentence.SentenceId;
import com.cyrenex.android.common.util.nmea.sentence.TalkerId;
import com.cyrenex.android.common.util.nmea.util.Position;

import java.util.Arrays;
import java.util.Locale;

public abstract class PositionParser {
    private String talker;
    private final SentenceId sentenceId;
    private String[] fields;

    protected PositionParser(String sentence, SentenceId expected) {
        if (sentence == null) {
            throw new ParseException("sentence is null");
        }
        String s = sentence.trim();
        int star = s.indexOf('*');
        if (star >= 0) {
            s = s.substring(0, star);
        }
        if (!s.startsWith("$") || s.indexOf(',') < 0) {
            throw new ParseException("not an NMEA sentence: " + sentence);
        }
        String[] parts = s.substring(1).split(",", -1);
        String address = parts[0];
        String id = expected.name();
        if (address.length() <= id.length() || !address.endsWith(id)) {
            throw new ParseException("not a " + id + " sentence: " + sentence);
        }
        talker = address.substring(0, address.length() - id.length());
        sentenceId = expected;
        fields = Arrays.copyOfRange(parts, 1, parts.length);
    }

    protected PositionParser(TalkerId talkerId, SentenceId sentenceId, int fieldCount) {
        this.talker = talkerId.name();
        this.sentenceId = sentenceId;
        this.fields = new String[fieldCount];
        Arrays.fill(fields, "");
    }

    protected boolean hasValue(int index) {
        return index < fields.length && fields[index] != null && !fields[index].isEmpty();
    }

    protected String getStringValue(int index) {
        if (!hasValue(index)) {
            throw new ParseException("field " + index + " is empty");
        }
        return fields[index];
    }

    protected char getCharValue(int index) {
        String value = getStringValue(index);
        if (value.length() != 1) {
            throw new ParseException("field " + index + " is not one character: " + value);
        }
        return value.charAt(0);
    }

    protected int getIntValue(int index) {
        try {
            return Integer.parseInt(getStringValue(index));
        } catch (NumberFormatException e) {
            throw new ParseException("field " + index + " is not an integer", e);
        }
    }

    protected double getDoubleValue(int index) {
        try {
            return Double.parseDouble(getStringValue(index));
        } catch (NumberFormatException e) {
            throw new ParseException("field " + index + " is not a number", e);
        }
    }

    protected void setStringValue(int index, String value) {
        if (index >= fields.length) {
            fields = Arrays.copyOf(fields, index + 1);
        }
        fields[index] = value == null ? "" : value;
    }

    protected Position parsePosition(int latIndex, int latHemIndex, int lonIndex, int lonHemIndex) {
        double lat = toDegrees(getStringValue(latIndex));
        double lon = toDegrees(getStringValue(lonIndex));
        char latHem = getCharValue(latHemIndex);
        char lonHem = getCharValue(lonHemIndex);
        if ((latHem != 'N' && latHem != 'S') || (lonHem != 'E' && lonHem != 'W')) {
            throw new ParseException("bad hemisphere: " + latHem + "/" + lonHem);
        }
        return new Position(latHem == 'S' ? -lat : lat, lonHem == 'W' ? -lon : lon);
    }

    protected void setPositionValues(Position position, int latIndex, int latHemIndex, int lonIndex,
                                     int lonHemIndex) {
        double lat = position.getLatitude();
        double lon = position.getLongitude();
        setStringValue(latIndex, toNmea(Math.abs(lat), "%02d"));
        setStringValue(latHemIndex, lat < 0 ? "S" : "N");
        setStringValue(lonIndex, toNmea(Math.abs(lon), "%03d"));
        setStringValue(lonHemIndex, lon < 0 ? "W" : "E");
    }

    private static double toDegrees(String nmea) {
        try {
            double value = Double.parseDouble(nmea);
            int degrees = (int) (value / 100);
            double minutes = value - degrees * 100;
            if (minutes >= 60) {
                throw new ParseException("bad minutes: " + nmea);
            }
            return degrees + minutes / 60.0;
        } catch (NumberFormatException e) {
            throw new ParseException("bad coordinate: " + nmea, e);
        }
    }

    private static String toNmea(double degrees, String degreeFormat) {
        int d = (int) degrees;
        double minutes = (degrees - d) * 60;
        if (minutes >= 59.99999995) {
            d++;
            minutes = 0;
        }
        return String.format(Locale.US, degreeFormat, d) + String.format(Locale.US, "%010.7f", minutes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(talker).append(sentenceId.name());
        for (String field : fields) {
            sb.append(',').append(field == null ? "" : field);
        }
        int checksum = 0;
        for (int i = 0; i < sb.length(); i++) {
            checksum ^= sb.charAt(i);
        }
        return "$" + sb + String.format(Locale.US, "*%02X", checksum);
    }
}
