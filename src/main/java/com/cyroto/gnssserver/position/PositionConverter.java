/*
 * Turns two kinds of receiver output into SurveyPointPositionInfo records that carry both the raw
 * antenna BLH and a pole-bottom BLH. Plain position fixes copy their time, differential age, solve
 * status and precision, then lower the height by the antenna height from AntennaService. Tilt
 * records also rotate that height offset by the reported attitude through
 * CoordinateTransform.correctForAttitude before applying it. Each public method stores the raw BLH
 * first, because its helper reads it back from the coordinate kernel.
 */
package com.cyroto.gnssserver.position;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.antenna.AntennaService;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.position.mode.EulerAngles;

public class PositionConverter {

    @NonNull
    public SurveyPointPositionInfo fromPositionInfo(@NonNull PositionInfo positionInfo) {
        // 创建实例对象
        SurveyPointPositionInfo surveyPointPositionInfo = new SurveyPointPositionInfo();
        surveyPointPositionInfo.setGpsTime(positionInfo.getGpsTime());
        surveyPointPositionInfo.setTime(positionInfo.getTime());
        surveyPointPositionInfo.setDiffAge(positionInfo.getDiffAge());
        surveyPointPositionInfo.setSolveStatus(positionInfo.getSatellitePosition().getEnumSolveStatus());
        surveyPointPositionInfo.setSatellitePrecision(positionInfo.getSatellitePrecision());

        // 设置原始 WGS84 坐标
        Position position = positionInfo.getSatellitePosition().getPosition();
        // Must come before applyAntennaOffset, which reads this raw BLH back from the kernel to
        // derive the pole-bottom value.
        surveyPointPositionInfo.getCoorKernal().setRawBlhByValue(position);
        // 计算得到安置杆底的坐标
        applyAntennaOffset(surveyPointPositionInfo);

        return surveyPointPositionInfo;
    }

    /**
     * Applies a vertical-only correction with no tilt assumed: latitude and longitude pass through
     * unchanged and height drops by the antenna height, e.g. a raw height of 52.300 m with a 1.800
     * m antenna height gives 50.500 m.
     */
    private void applyAntennaOffset(@NonNull SurveyPointPositionInfo surveyPointPositionInfo) {
        AntennaService antennaService = AntennaService.getInstance();
        double antennaHeightToApr = antennaService.getAntennaHeightToApr();
        // Set WGS84 BLH
        final Position rawBlh = surveyPointPositionInfo.getCoorKernal().getRawBlh();
        final Position wgsBlh = new Position();
        wgsBlh.setX(rawBlh.getX());
        wgsBlh.setY(rawBlh.getY());
        wgsBlh.setZ(rawBlh.getZ() - antennaHeightToApr);
        surveyPointPositionInfo.getCoorKernal().setWgsBlhByValue(wgsBlh);
    }

    @NonNull
    public SurveyPointPositionInfo fromTiltInfo(@NonNull NoneMagneticTiltInfo tiltInfo) {
        // 创建实例对象
        final SurveyPointPositionInfo surveyPointPositionInfo = new SurveyPointPositionInfo();
        // The cast drops any fractional part of the GPS second.
        surveyPointPositionInfo.setGpsTime(new GpsTime(tiltInfo.getWeek(), (int) tiltInfo.getSecond()));
        surveyPointPositionInfo.setTime(tiltInfo.getTime());
        surveyPointPositionInfo.setDiffAge(tiltInfo.getDiffAge());
        surveyPointPositionInfo.setSolveStatus(tiltInfo.getSolveStatus());
        surveyPointPositionInfo.setSatellitePrecision(tiltInfo.getSatellitePrecision());
        // 设置原始 WGS84 坐标
        Position position = new Position(Math.toRadians(tiltInfo.getLatitude()), Math.toRadians(tiltInfo.getLontitude()), tiltInfo.getHeight());
        // Latitude and longitude arrive in degrees and are converted to radians above, the unit
        // CoordinateTransform works in; height stays in metres.
        surveyPointPositionInfo.getCoorKernal().setRawBlhByValue(position);
        // 计算安置杆底的坐标
        applyTiltCorrection(surveyPointPositionInfo, tiltInfo);
        return surveyPointPositionInfo;
    }

    private void applyTiltCorrection(@NonNull SurveyPointPositionInfo surveyPointPositionInfo, @NonNull NoneMagneticTiltInfo tiltInfo) {
        final AntennaService antennaService = AntennaService.getInstance();
        double antennaHeightToApr = antennaService.getAntennaHeightToApr();

        // Set WGS84 BLH
        EulerAngles rotateAngle = new EulerAngles(Math.toRadians(tiltInfo.getPitch()), Math.toRadians(tiltInfo.getRoll()), Math.toRadians(tiltInfo.getHeading()));
        // With all three angles zero the rotation matrix is the identity, so the offset stays (0,
        // 0, -h) and the result matches applyAntennaOffset: same latitude and longitude, height
        // lowered by h. Any tilt moves part of the offset into the north and east components,
        // which shifts latitude and longitude as well.
        Position wgsBlh = CoordinateTransform.correctForAttitude(surveyPointPositionInfo.getCoorKernal().getRawBlh(), rotateAngle, antennaHeightToApr);
        surveyPointPositionInfo.getCoorKernal().setWgsBlhByValue(wgsBlh);

    }

}
