/*
 * Produces random mock GNSS readings: satellite lists, a position jittered slightly around given
 * coordinates with matching precision values, DOP values, a GPS week and time of week, and a GGA
 * sentence with its checksum. Latitude and longitude come in as radians. All random values come
 * from one Random instance. getSatelliteNumber updates and returns the same SatelliteNumber object
 * on every call, so all callers share it, while the other methods draw fresh values each time.
 */
package com.cyroto.gnssserver.bluetooth.simulator;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.data.SatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.util.NumberUtils;
import com.cyroto.gnssserver.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * 创建卫星, 位置等模拟数据
 */

public class SimulatedDataGenerator {

    private final Random random = new Random();
    /**
     * One object, reused and overwritten by getSatelliteNumber; the 21, 21 given at construction
     * is replaced on the first call.
     */
    private final SatelliteNumber satellites;

    public SimulatedDataGenerator() {
        satellites = new SatelliteNumber(21, 21);
    }

    @NonNull
    private SatelliteInfo createSatellite(int id, @NonNull SatelliteConstellation type) {
        // Each value is a whole number from 0 to 49 plus a fraction in [0, 1), so it falls in [0,
        // 50); for example 0.62 * 50 truncates to 31, and adding 0.4 gives 31.4.
        float[] emitAngle = new float[]{
                (int) (random.nextFloat() * 50) + random.nextFloat(),
                (int) (random.nextFloat() * 50) + random.nextFloat(),
                (int) (random.nextFloat() * 50) + random.nextFloat(),
                (int) (random.nextFloat() * 50) + random.nextFloat()
        };
        float[] snr = new float[]{
                (int) (random.nextFloat() * 50) + random.nextFloat(),
                (int) (random.nextFloat() * 50) + random.nextFloat()
        };
        // Altitude runs from 0 to 89 and fits in a byte; azimuth runs from 0 to 359.
        byte altitude = (byte) (int) (random.nextFloat() * 90);
        int azimuth = (int) (random.nextFloat() * 360);
        // The id is cast to a byte and restarts at 0 for each constellation, so satellites are
        // told apart only by the id together with the constellation ordinal.
        return new SatelliteInfo(emitAngle[0], emitAngle[1], emitAngle[2], emitAngle[3], snr[0], snr[1], (byte) id, altitude, azimuth, 1, type.ordinal());
    }

    @NonNull
    private GpsTime toGpsTime(@NonNull Date date) {
        // GPS epoch: January 6, 1980, 00:00:00 UTC.
        GregorianCalendar gpsStartTime = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gpsStartTime.clear();
        gpsStartTime.set(1980, Calendar.JANUARY, 6, 0, 0, 0);
        //        java.util.Date.getTime() 方法返回一个 Long 类型的时间戳 这个时间戳是距离 1970 年 1 月 1 日 00:00:00（UTC）的毫秒值返回值的单位是毫秒
        long delta = date.getTime() - gpsStartTime.getTimeInMillis();
        // 604800000 is the number of milliseconds in a week; time of week is given in seconds.
        int week = (int) (delta / 604800000L);
        // Worked example: a date one week and 90 seconds after the epoch gives a delta of
        // 604,890,000 ms, which yields week 1 and time 90. Dates before the epoch give a negative
        // delta and negative results.
        int time = (int) ((delta % 604800000L) / 1000);
        return new GpsTime(week, time);
    }

    private long getUtcMillis() {
        Calendar cal = Calendar.getInstance();
        // Shifts the current instant by the zone and DST offsets so that formatting it in the
        // default time zone shows UTC clock time. For example, 16:30 local in a zone 8 hours ahead
        // of UTC with no DST formats as 08:30.
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        return cal.getTimeInMillis();
    }

    @NonNull
    public PositionInfo generatePosition(double latitude, double longitude, double altitude) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence the + 1; all of these fields are local time.
        Time time = new Time(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        GpsTime gpsTime = toGpsTime(calendar.getTime());
        double latiBias = random.nextDouble();
        double longiBias = random.nextDouble();
        double altiBias = random.nextDouble();
        // Each bias in [0, 1) is scaled to at most 0.01 arc second and converted to radians (0.01
        // / 3600 degrees times pi / 180). Latitude and longitude therefore move by less than about
        // 4.85e-8 rad, and altitude moves by less than 1.
        Position mockPosition = new Position(latiBias * 0.01 / 3600 / 180 * Math.PI + latitude, longiBias * 0.01 / 3600 / 180 * Math.PI + longitude, (altiBias + altitude));
        SatellitePosition start = new SatellitePosition(mockPosition, EnumSolveStatus.SOLVE_STATUS_SINGLE);
        // Every part is a bias + 1, so each lies in [1, 2). The first part combines the latitude
        // and longitude parts, and the last also adds altitude; for example, biases 0.2 and 0.5
        // give hypot(1.2, 1.5) ≈ 1.921.
        SatellitePrecision precision = new SatellitePrecision(
                Math.hypot(latiBias + 1, longiBias + 1),
                altiBias + 1,
                latiBias + 1,
                longiBias + 1,
                Math.hypot(Math.hypot(latiBias + 1, longiBias + 1), altiBias + 1)
        );
        return new PositionInfo(time, gpsTime, start, precision, 0);
    }

    @NonNull
    public DopsInfo generateDops() {
        // Five independent values, each in [3, 4).
        return new DopsInfo(3 + random.nextDouble(), 3 + random.nextDouble(), 3 + random.nextDouble(), 3 + random.nextDouble(), 3 + random.nextDouble());
    }

    @NonNull
    public List<SatelliteInfo> generateSatellites() {
        List<SatelliteInfo> list = new ArrayList<>();
        // The counts per constellation are fixed: 9 + 3 + 9 + 7 + 8 + 5 = 41 satellites in this
        // order, each with fresh random values.
        for (int index = 0; index < 9; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_GPS);
            list.add(satellite);
        }

        for (int index = 0; index < 3; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_GLONASS);
            list.add(satellite);
        }

        for (int index = 0; index < 9; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE);
            list.add(satellite);
        }

        for (int index = 0; index < 7; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_SBAS);
            list.add(satellite);
        }

        for (int index = 0; index < 8; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_QZSS);
            list.add(satellite);
        }

        for (int index = 0; index < 5; index++) {
            SatelliteInfo satellite = createSatellite(index, SatelliteConstellation.SATELLITE_CONSTELLAION_GALILEO);
            list.add(satellite);
        }
        return list;
    }

    @NonNull
    public SatelliteNumber getSatelliteNumber() {
        // A full random list is built only for its size, which is always 41. Both counts are set
        // to that size, and the satellites themselves are discarded.
        List<SatelliteInfo> satellites = generateSatellites();
        this.satellites.setSatUsedNum(satellites.size());
        this.satellites.setSatNum(satellites.size());
        return this.satellites;
    }

    public int getDiffAge() {
        // Constant 3, which the pusher posts on every tick.
        return 3;
    }

    /**
     * 模拟生成GGA数据
     */
    @NonNull
    public String buildGgaSentence(double latitude, double longitude, double altitude) {
        final String header = "$GPGGA,";
        String time;
        // These fixed fields do not follow the generated data: 13 satellites and HDOP 0.8 are
        // written whatever generateSatellites or generateDops produce.
        String fixQuality = "4,";
        String satelliteCount = "13,";
        String hdop = "0.8,";
        String geoidSeparation = "194.852,M,";
        String diffAge = "1.0,";
        String baseStation = "2003";
        //get current utc time
        Date date = new Date(getUtcMillis());
        // The date comes from getUtcMillis, so formatting it in the default zone yields UTC time.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "HHmmss", Locale.getDefault());
        time = sdf.format(date) + ".00,";
        String latFlag, longFlag;
        //get latitude
        double mockLatitude = NumberUtils.radiansToNmea(latitude);
        // Zero or negative coordinates get S or W; the formatted number is written without its
        // sign.
        if (mockLatitude > 0.0f) {
            latFlag = "N,";
        } else {
            latFlag = "S,";
        }
        //get longitude
        double mockLongitude = NumberUtils.radiansToNmea(longitude);
        if (mockLongitude > 0.0f) {
            longFlag = "E,";
        } else {
            longFlag = "W,";
        }
        // The sign is carried only by the N/S and E/W flags, so the number is formatted from its
        // absolute value.
        String latitude2 = ResourceUtils.formatDouble(Math.abs(mockLatitude), 4) + "," + latFlag;
        String longitude2 = ResourceUtils.formatDouble(Math.abs(mockLongitude), 4) + "," + longFlag;
        //get altitude
        String altitude2 = ResourceUtils.formatDouble(altitude, 3) + ",M,";
        //concat msg
        String msg = header +
                time +
                latitude2 +
                longitude2 +
                fixQuality +
                satelliteCount +
                hdop +
                altitude2 +
                geoidSeparation +
                diffAge +
                baseStation;
        //calc CRC
        byte crc = 0;
        int msgSize = msg.length();
        // Starts at index 1 so that the leading $ is left out, and every following character is
        // XORed in; for example, "$AB" gives 'A' ^ 'B' = 0x41 ^ 0x42 = 0x03.
        for (int i = 1; i < msgSize; i++) {
            crc ^= (byte) msg.charAt(i);
        }
        // Appended as * plus two uppercase hex digits and CR LF, so 0x03 becomes *03 followed by
        // CR LF.
        msg += String.format("*%02X\r\n", crc);
        return msg;
    }

}
