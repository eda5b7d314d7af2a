/*
 * Converts a survey-point solution into the values a Location needs: epoch-millisecond time as a
 * string, a position in degrees, and a precision that is never null. MockLocationProvider calls
 * these static helpers while building each pushed fix, and none of them keep state.
 */
package com.cyroto.gnssserver.mocklocation;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.SettingsManager;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SurveyPointUtils {

    /**
     * Joins the time fields with dashes and parses them in the device's default time zone, so the
     * fields are read as local time. It returns "0" for a missing time or a null parse result, and
     * also on a ParseException, because timeMillis starts at 0.
     */
    public static String toTimeMillisString(@NonNull SurveyPointPositionInfo info) {
        long timeMillis = 0;
        Time time = info.getTime();
        if(time == null) {
            return "0";
        }

        String timeString = time.getYear() + "-" + time.getMonth() + "-" + time.getDay() + "-"
                + time.getHour() + "-" + time.getMinute() + "-" + time.getSecond();
        String format = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Date date = simpleDateFormat.parse(timeString);
            if (date == null) {
                return "0";
            }
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }

        return timeMillis + "";
    }

    /**
     * Picks the ellipsoid or raw BLH per settings and returns it with latitude and longitude
     * converted from radians to degrees; the info itself, which other position listeners share,
     * is left as it is.
     */
    public static Position toDegreesPosition(@NonNull SurveyPointPositionInfo info) {
        Position position;
        // When ground height is enabled in settings, the WGS BLH is used; otherwise the raw BLH is
        // used.
        if (SettingsManager.getInstance().isUseGroundHeight()) {
            position = info.getCoorKernal().getWgsBlh();
        } else {
            position = info.getCoorKernal().getRawBlh();
        }
        //角度转换为度
        double degreesLat = Math.toDegrees(position.getX());
        double degreesLng = Math.toDegrees(position.getY());

        return new Position(degreesLat, degreesLng, position.getZ());
    }

    /**
     * Never returns null. A missing precision yields a new default-constructed SatellitePrecision
     * on each call.
     */
    public static SatellitePrecision precisionOrDefault(@NonNull SurveyPointPositionInfo info) {
        return info.getSatellitePrecision() == null ? new SatellitePrecision() : info.getSatellitePrecision();
    }

}
