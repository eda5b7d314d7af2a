/*
 * Package-private static convert overloads, chosen by argument type, that the entity converters in
 * this package share. All but the last hand straight to SdkValueConverter, so their null and
 * fallback rules are those of the methods they call. Only the precision conversion is built here.
 */
package com.cyroto.gnssserver.convert;

import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_Precision;
import com.chc.gnss.sdk.CHC_RADIO_PROTOCOL;
import com.chc.gnss.sdk.CHC_RADIO_SENSITIVITY;
import com.chc.gnss.sdk.CHC_RadioCallSign;
import com.chc.gnss.sdk.CHC_SOLVE_STATUS;
import com.chc.gnss.sdk.CHC_Time;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;

/**
 * 基础类型的转换，供各实体转换类共用
 */
class BaseConverter {

    static CHC_RADIO_PROTOCOL convert(EnumRadioProtocol protocol) {
        return SdkValueConverter.toSdk(protocol);
    }

    static CHC_RADIO_SENSITIVITY convert(EnumSensitivity sensitivity) {
        return SdkValueConverter.toSdk(sensitivity);
    }

    static CHC_RadioCallSign convert(DataRadioCallsign callsign) {
        return SdkValueConverter.toSdk(callsign);
    }

    /**
     * The boolean and short overloads differ only in parameter type: true goes out as 1 and false
     * as 0, while any nonzero short reads back as true.
     */
    static short convert(boolean value) {
        return SdkValueConverter.toSdk(value);
    }

    static boolean convert(short value) {
        return SdkValueConverter.toBoolean(value);
    }

    static Time convert(CHC_Time time) {
        return SdkValueConverter.toTime(time);
    }

    static EnumSolveStatus convert(CHC_SOLVE_STATUS status) {
        return SdkValueConverter.toSolveStatus(status);
    }

    static EnumDataFrequency convert(CHC_DATA_FREQUENCY frequency) {
        return SdkValueConverter.toDataFrequency(frequency);
    }

    static SatellitePrecision convert(CHC_Precision precision) {
        // A missing precision gives a SatellitePrecision from the no-argument constructor instead
        // of null, so callers such as SdkValueConverter.toPositionInfo always receive an object to
        // pass on.
        if (precision == null) {
            return new SatellitePrecision();
        }
        return new SatellitePrecision(precision.getHpre(), precision.getVpre(), precision.getLatpre(),
                precision.getLonpre(), precision.getPre3D());
    }
}
