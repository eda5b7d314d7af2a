/*
 * Converts tilt-survey data between the CHC SDK and the app's receiver models. A tilt-info record
 * becomes a NoneMagneticTiltInfo, the first elements of three arrays become a
 * NoneMagneticSetParams, and an SDK support-type enum becomes the app's enum. The methods share no
 * state. Several fields pass through BaseConverter.convert, while the rest are copied directly.
 */
package com.cyroto.gnssserver.convert;

import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_NONE_MAGNETIC_SUPPORT_TYPE;
import com.chc.gnss.sdk.CHC_NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNoneMagneticSupportType;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;

public class NoneMagneticConverter {
    /**
     * Returns null for a null entity. Otherwise each field is copied one to one, with control
     * status, time, solve status and precision routed through BaseConverter.convert, and the SDK
     * precision stored as satellite precision.
     */
    public static NoneMagneticTiltInfo toNoneMagneticTiltInfo(CHC_NoneMagneticTiltInfo entity) {
        if (entity == null) {
            return null;
        }
        NoneMagneticTiltInfo noneMagneticTiltInfo = new NoneMagneticTiltInfo();
        noneMagneticTiltInfo.setControlStatus(BaseConverter.convert(entity.getControlStatus()));
        noneMagneticTiltInfo.setSecond(entity.getSecond());
        noneMagneticTiltInfo.setWeek(entity.getWeek());
        noneMagneticTiltInfo.setBTiltMeasure(entity.getBTiltMeasure());
        noneMagneticTiltInfo.setVarE(entity.getVar_E());
        noneMagneticTiltInfo.setVarN(entity.getVar_N());
        noneMagneticTiltInfo.setVarU(entity.getVar_U());
        noneMagneticTiltInfo.setVarTilt(entity.getVar_tilt());
        noneMagneticTiltInfo.setVarDirect(entity.getVar_direct());
        noneMagneticTiltInfo.setLatitude(entity.getLatitude());
        noneMagneticTiltInfo.setLontitude(entity.getLontitude());
        noneMagneticTiltInfo.setHeight(entity.getHeight());
        noneMagneticTiltInfo.setTime(BaseConverter.convert(entity.getTime()));
        noneMagneticTiltInfo.setSolveStatus(BaseConverter.convert(entity.getSolveStatus()));
        noneMagneticTiltInfo.setSatellitePrecision(BaseConverter.convert(entity.getPrecision()));
        noneMagneticTiltInfo.setHeightOffset(entity.getHeightOffset());
        noneMagneticTiltInfo.setDiffAge(entity.getDiffAge());
        noneMagneticTiltInfo.setPitch(entity.getPitch());
        noneMagneticTiltInfo.setRoll(entity.getRoll());
        noneMagneticTiltInfo.setHeading(entity.getHeading());

        return noneMagneticTiltInfo;
    }


    /**
     * Reads only index 0 of each array, so each array must be non-null with at least one element.
     * An empty array throws ArrayIndexOutOfBoundsException, and any extra elements are ignored.
     */
    public static NoneMagneticSetParams toNoneMagneticSetParams(short[] status, double[] antennaHeight, CHC_DATA_FREQUENCY[] frequency) {
        NoneMagneticSetParams noneMagneticSetParams = new NoneMagneticSetParams();
        noneMagneticSetParams.setControlStatus(BaseConverter.convert(status[0]));
        noneMagneticSetParams.setAntennaHeight(antennaHeight[0]);
        // Only the frequency and control status go through BaseConverter.convert; the antenna
        // height is stored as the raw double.
        noneMagneticSetParams.setFrequency(BaseConverter.convert(frequency[0]));

        return noneMagneticSetParams;
    }

    /**
     * A null type throws a NullPointerException from the switch. Any constant not listed falls
     * back to NOT_SUPPORT, the same result as the explicit NOT_SUPPORT case, so unknown SDK values
     * never raise an error here.
     */
    public static EnumNoneMagneticSupportType toSupportType(CHC_NONE_MAGNETIC_SUPPORT_TYPE type) {
        switch (type) {
            case CHC_NONE_MAGNETIC_SUPPORT_NOINIT:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOINIT;
            case CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
            case CHC_NONE_MAGNETIC_SUPPORT_SHAKE:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_SHAKE;
            case CHC_NONE_MAGNETIC_SUPPORT_WALK:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_WALK;
            default:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
        }
    }
}
