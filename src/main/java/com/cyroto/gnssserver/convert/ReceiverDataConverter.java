/*
 * Translates receiver data between the app's own model types and the CHC SDK types in both
 * directions, using static methods only and holding no state. Enum translations are explicit
 * switch tables, and object translations build a fresh target object and copy fields across,
 * delegating nested values to the enum helpers here or to SdkValueConverter and RadioConverter.
 * Null handling differs by method: most object converters return null for null input, the
 * receiver-mode converters fall back to a NONE value, and several enum switches assume a non-null
 * argument. Values a switch does not list fall back to a fixed default rather than failing.
 */
package com.cyroto.gnssserver.convert;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chc.gnss.sdk.CHC_ADAPTIVE_WORK_MODE_ERROR_NUM;
import com.chc.gnss.sdk.CHC_AdaptiveRoverParams;
import com.chc.gnss.sdk.CHC_AdaptiveWorkModeStatus;
import com.chc.gnss.sdk.CHC_AddressPort;
import com.chc.gnss.sdk.CHC_DeviceInfo;
import com.chc.gnss.sdk.CHC_RECEIVER_MODE;
import com.chc.gnss.sdk.CHC_RadioInfo;
import com.chc.gnss.sdk.CHC_STATION_MODE;
import com.chc.gnss.sdk.CHC_SWITCH_OPERATING_MODE_STATUS;
import com.chc.gnss.sdk.CHC_WorkModeParams;
import com.chc.gnss.sdk.CHC_WorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveRoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumAdaptiveWorkModeErrorCode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSwitchOperatingModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;

/**
 * 数据转换类，转换接收机的数据
 */
public class ReceiverDataConverter {

    /**
     * ReceiverMode转换成CHC_RECEIVER_MODE
     */
    public static CHC_RECEIVER_MODE
    toSdkReceiverMode(ReceiverMode receiverMode) {
        // A null wrapper maps to NONE rather than null, so callers always get a usable SDK enum.
        if (receiverMode == null) {
            return CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_NONE;
        }

        // A wrapper holding a null mode is handled by the helper, which also yields NONE.
        EnumReceiverMode mode = receiverMode.getMode();
        return toSdkReceiverModeEnum(mode);
    }

    /**
     * EnumReceiverMode转换成CHC_RECEIVER_MODE
     */
    private static CHC_RECEIVER_MODE
    toSdkReceiverModeEnum(EnumReceiverMode enumReceiverMode) {
        // Java throws NullPointerException when switching on a null enum, so this guard must stay
        // ahead of the switch.
        if (enumReceiverMode == null) {
            return CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_NONE;
        }

        // Only NORMAL and SAVE_POWER have SDK counterparts; for example RECEIVER_MODE_SAVE_POWER
        // maps to CHC_RECEIVER_MODE_SAVE_POWER, while RECEIVER_MODE_NONE or any other constant
        // falls out of the switch.
        switch (enumReceiverMode) {
            case RECEIVER_MODE_NORMAL:
                return CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_NORMAL;

            case RECEIVER_MODE_SAVE_POWER:
                return CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_SAVE_POWER;
        }

        // Reached for every app mode not matched above, so unlisted constants quietly become NONE
        // instead of raising an error.
        return CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_NONE;
    }

    /**
     * CHC_RECEIVER_MODE转换成ReceiverMode
     */
    public static ReceiverMode
    toAppReceiverMode(CHC_RECEIVER_MODE enumReceiverMode) {
        // Never null: a null or unlisted SDK value becomes RECEIVER_MODE_NONE, so the returned
        // ReceiverMode always wraps a non-null mode.
        EnumReceiverMode mode = toAppReceiverModeEnum(enumReceiverMode);

        // A new wrapper is built on each call, so callers can modify it without affecting other
        // results.
        return new ReceiverMode(mode);
    }

    /**
     * CHC_RECEIVER_MODE转换成EnumReceiverMode
     */
    private static EnumReceiverMode
    toAppReceiverModeEnum(CHC_RECEIVER_MODE enumReceiverMode) {
        // This guard is needed because the switch below would throw on null.
        if (enumReceiverMode == null) {
            return EnumReceiverMode.RECEIVER_MODE_NONE;
        }

        switch (enumReceiverMode) {
            case CHC_RECEIVER_MODE_NORMAL:
                return EnumReceiverMode.RECEIVER_MODE_NORMAL;

            case CHC_RECEIVER_MODE_SAVE_POWER:
                return EnumReceiverMode.RECEIVER_MODE_SAVE_POWER;

        }

        // Any SDK constant other than NORMAL or SAVE_POWER, including the SDK's own NONE, lands
        // here.
        return EnumReceiverMode.RECEIVER_MODE_NONE;
    }

    /**
     * Field-by-field copy from the app work-mode parameters into a new SDK object; it is the
     * inverse of toAppWorkModeParams.
     */
    public static CHC_WorkModeParams toSdkWorkModeParams(WorkModeParams workModeParams) {
        // A null input yields null rather than an SDK object with default fields.
        if (workModeParams == null) {
            return null;
        }

        CHC_WorkModeParams sdkValue = new CHC_WorkModeParams();

        // toSdkStationMode switches on the work way directly, so a null work way here throws
        // NullPointerException.
        sdkValue.setMode(toSdkStationMode(workModeParams.getWorkWay()));
        // The hardware and software data links and the X, Y and Z values are copied as they are,
        // with no conversion or range check.
        sdkValue.setHDataLink(workModeParams.getHardwareDatalink());
        sdkValue.setSDataLink(workModeParams.getSoftwareDatalink());
        sdkValue.setX(workModeParams.getX());
        sdkValue.setY(workModeParams.getY());
        sdkValue.setZ(workModeParams.getZ());

        return sdkValue;
    }

    /**
     * Inverse of toSdkWorkModeParams. toAppDeviceInfo also uses it, and there a null SDK work mode
     * makes the device info's work-mode parameters null.
     */
    public static WorkModeParams toAppWorkModeParams(CHC_WorkModeParams workModeParams) {
        if (workModeParams == null) {
            return null;
        }

        WorkModeParams appValue = new WorkModeParams();

        // A null SDK mode throws inside toAppWorkWay, because that method switches without a null
        // check.
        appValue.setWorkWay(toAppWorkWay(workModeParams.getMode()));
        appValue.setHardwareDatalink(workModeParams.getHDataLink());
        appValue.setSoftwareDatalink(workModeParams.getSDataLink());
        appValue.setX(workModeParams.getX());
        appValue.setY(workModeParams.getY());
        appValue.setZ(workModeParams.getZ());

        return appValue;
    }

    /**
     * 转换设备当前模式
     */
    public static EnumWorkWay
    toAppWorkWay(CHC_STATION_MODE mode) {
        // Requires a non-null mode, since switching on a null enum throws NullPointerException.
        switch (mode) {
            case CHC_STATION_MODE_ROVER:
                return EnumWorkWay.AUTO_ROVER;

            case CHC_STATION_MODE_AUTO_BASE:
                return EnumWorkWay.AUTO_BASE;

            case CHC_STATION_MODE_MANUAL_BASE:
                return EnumWorkWay.MANUAL;

            // SDK station modes not listed above leave the switch here and fall through to the
            // rover default below.
            default:
                break;

        }

        // Unknown station modes are reported as AUTO_ROVER, so a rover result does not prove the
        // device reported rover mode.
        return EnumWorkWay.AUTO_ROVER;
    }

    /**
     * 转换设备当前模式
     */
    public static CHC_STATION_MODE
    toSdkStationMode(EnumWorkWay workWay) {
        // Mirror of toAppWorkWay. ROVER, AUTO_BASE and MANUAL round-trip exactly, for example
        // MANUAL becomes CHC_STATION_MODE_MANUAL_BASE and back to MANUAL, and a null work way
        // throws.
        switch (workWay) {
            case AUTO_ROVER:
                return CHC_STATION_MODE.CHC_STATION_MODE_ROVER;

            case AUTO_BASE:
                return CHC_STATION_MODE.CHC_STATION_MODE_AUTO_BASE;

            case MANUAL:
                return CHC_STATION_MODE.CHC_STATION_MODE_MANUAL_BASE;

            default:
                break;

        }

        // Any EnumWorkWay constant not listed is sent to the SDK as rover mode.
        return CHC_STATION_MODE.CHC_STATION_MODE_ROVER;
    }

    /**
     * Converts an SDK work-mode switch result. The error code is copied unchanged, while the mode
     * status goes through the enum table below.
     */
    public static WorkModeStatus toAppWorkModeStatus(CHC_WorkModeStatus sdkValue) {
        // A null SDK status maps to null, so callers must check before reading the error code.
        if (sdkValue == null) {
            return null;
        }

        WorkModeStatus appValue = new WorkModeStatus();

        appValue.setErrorCode(sdkValue.getErrorCode());
        appValue.setSwitchOperatingModeStatus(toAppSwitchOperatingModeStatus(sdkValue.getModeStatus()));

        return appValue;
    }

    /**
     * One-to-one mapping of the five switch-progress states. The argument must be non-null,
     * because it is switched on without a guard.
     */
    public static EnumSwitchOperatingModeStatus toAppSwitchOperatingModeStatus(CHC_SWITCH_OPERATING_MODE_STATUS status) {
        switch (status) {
            case SWITCH_OPERATING_MODE_STATUS_START:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_START;

            case SWITCH_OPERATING_MODE_STATUS_DOING:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_DOING;

            case SWITCH_OPERATING_MODE_STATUS_SUCCESS:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_SUCCESS;

            case SWITCH_OPERATING_MODE_STATUS_FAILURE:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_FAILURE;

            case SWITCH_OPERATING_MODE_STATUS_END:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_END;

            // Unlisted SDK states are reported as START, which makes them look like a switch that
            // has only just begun.
            default:
                return EnumSwitchOperatingModeStatus.SWITCH_OPERATING_MODE_STATUS_START;

        }
    }

    /**
     * Builds the app's device snapshot from the SDK device info by sending each sub-structure
     * through its own converter. Because every setter call is independent, fields can be added or
     * reordered freely.
     */
    public static NewDeviceInfo toAppDeviceInfo(CHC_DeviceInfo deviceInfo) {
        // A null SDK device info yields null, and no partially filled object is returned.
        if (deviceInfo == null) {
            return null;
        }

        NewDeviceInfo appValue = new NewDeviceInfo();

        // The null behaviour of each sub-value depends on the SdkValueConverter helper that
        // handles it, so individual fields of the result may be null even when deviceInfo is not.
        appValue.setModemDialParams(SdkValueConverter.toModemDialParams(deviceInfo.getDialInfo()));
        appValue.setCorsInfo(SdkValueConverter.toCorsInfo(deviceInfo.getCorsInfo()));
        appValue.setCsdInfo(SdkValueConverter.toCsdInfo(deviceInfo.getCsdInfo()));
        appValue.setInRadioEnumDiffFormat(SdkValueConverter.toInRadioDiffFormat(deviceInfo.getInternalDiffType()));
        appValue.setOutRaioEnumDiffFormat(SdkValueConverter.toOutRadioDiffFormat(deviceInfo.getUHF()));
        appValue.setNetEnumDiffFormat(SdkValueConverter.toNetDiffFormat(deviceInfo.getNetDiffType()));
        appValue.setExpireDate(SdkValueConverter.toExpireDate(deviceInfo.getStarDiffDate()));
        appValue.setGprsInfo(SdkValueConverter.toGprsInfo(deviceInfo.getGprsInfo()));
        appValue.setRadioInfo(SdkValueConverter.toAppRadioInfo(deviceInfo.getRadioInfo()));
        appValue.setFileRecordInfo(SdkValueConverter.toFileRecordInfo(deviceInfo.getFileRecordParams()));
        appValue.setReceiverInfo(SdkValueConverter.toReceiverInfo(deviceInfo.getReceiverInfo()));
        // Goes through the nested work-mode converter, so a null SDK work mode becomes null here,
        // and a non-null one with a null station mode throws.
        appValue.setWorkModeParams(ReceiverDataConverter.toAppWorkModeParams(deviceInfo.getWorkMode()));
        appValue.setEnumModemBandMode(SdkValueConverter.toModemBandMode(deviceInfo.getBandMode()));

        // The support value is copied across directly, with no conversion.
        appValue.setSupport(deviceInfo.getSupport());
        appValue.setFilerecordAutoStart(SdkValueConverter.toFilerecordAutoStart(deviceInfo.getFilerecordAutoStart()));
        // Always non-null, because toAppReceiverMode replaces a missing SDK mode with
        // RECEIVER_MODE_NONE.
        appValue.setReceiverMode(toAppReceiverMode(deviceInfo.getReceiverMode()));

        return appValue;
    }

    @Nullable
    public static CHC_AdaptiveRoverParams toSdkAdaptiveRoverParams(@Nullable AdaptiveRoverParams appValue) {
        // A null input gives null, so the caller decides whether a missing parameter set is
        // allowed.
        if (appValue == null) {
            return null;
        }

        CHC_AdaptiveRoverParams sdkValue = new CHC_AdaptiveRoverParams();

        sdkValue.setSn(appValue.getSn());
        // The boolean flag becomes whatever SDK form SdkValueConverter.toHasParam produces.
        sdkValue.setHasParam(SdkValueConverter.toHasParam(appValue.isHasParam()));

        CHC_RadioInfo radioInfo;
        // The setter is skipped when the conversion returns null, so the SDK object keeps whatever
        // radio info its constructor set.
        if ((radioInfo = RadioConverter.toRadioInfo(appValue.getRadioInfo())) != null) {
            sdkValue.setRadioInfo(radioInfo);
        }

        CHC_AddressPort addressPort;
        // Same conditional pattern as the radio info: a null converted address leaves the APIS
        // address unset instead of setting it to null.
        if ((addressPort = SdkValueConverter.toAddressPort(appValue.getAddressPort())) != null) {
            sdkValue.setApisAddress(addressPort);
        }

        return sdkValue;
    }

    @NonNull
    public static AdaptiveWorkModeStatus
    toAppAdaptiveWorkModeStatus(@NonNull CHC_AdaptiveWorkModeStatus status) {
        AdaptiveWorkModeStatus app = new AdaptiveWorkModeStatus();

        // The error code can come back null when the SDK reports none, while the mode status below
        // throws if the SDK status is null.
        app.setErrorCode(toAppAdaptiveWorkModeErrorCode(status.getErrorCode()));
        app.setSwitchOperatingModeStatus(toAppSwitchOperatingModeStatus(status.getModeStatus()));
        // The raw numeric error number is kept as it is, alongside the mapped error code.
        app.setErrorNumber(status.getErrorNum());

        return app;
    }

    @Nullable
    public static EnumAdaptiveWorkModeErrorCode
    toAppAdaptiveWorkModeErrorCode(@Nullable CHC_ADAPTIVE_WORK_MODE_ERROR_NUM error) {
        if (error == null) {
            return null;
        }

        // Most SDK codes map one-to-one by name, but some collapse: for example
        // CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_ERROR and
        // CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SERVER_ERROR both become
        // ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR, so a reverse mapping cannot recover the exact
        // source.
        switch (error) {
            case CHC_ADAPTIVE_WORK_MODE_STATUS_NONE:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_NONE;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_UNKNOWN:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_UNKNOWN;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_EXTERNAL_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_UNKNOWN:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_UNKNOWN;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_SIM_CARD:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_NO_SIM_CARD;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_LOW_SIGNAL:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_LOW_SIGNAL;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_DIAL_FAILED:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_DIAL_FAILED;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_REG_FAILED:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_REG_FAILED;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_GSM:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_NO_GSM;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NOT_SUPPORT_GSM:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_3G_NOT_SUPPORT_GSM;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_WIFI_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_WIFI_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_UNKNOWN:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_UNKNOWN;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SOURCE_LIST_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_SOURCE_LIST_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_LOG_INFO_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_LOG_INFO_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_GGA:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_NO_GGA;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_ACCESS_DENIED:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_ACCESS_DENIED;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_INTERNET:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_NO_INTERNET;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_ERROR_PORT_OR_ADDR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CORS_NO_ERROR_PORT_OR_ADDR;

            // The CORS server error shares the generic server-error code with the SWAS and plain
            // server errors below.
            case CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SERVER_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXPIER:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_EXPIER;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_UNREG:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_UNREG;

            // All five APIS failure kinds (unknown, no internet, server error, access denied and
            // no diff) fold into one APIS error code, so the finer cause is dropped.
            case CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_UNKNOWN:
            case CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_INTERNET:
            case CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_SERVER_ERROR:
            case CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_ACCESS_DENIED:
            case CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_DIFF:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_APIS_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NO_SNKEY:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_NO_SNKEY;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_FREQUENT_REQUEST:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_FREQUENT_REQUEST;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NOT_SUPPORT:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_NOT_SUPPORT;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXCEPTION:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_EXCEPTION;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_NO_SNKEY:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_NO_SNKEY;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_TIMEOUT:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_TIMEOUT;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_CHECK_ERR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_CHECK_ERR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_PARAM_ERR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_PARAM_ERR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_NO_GPRS:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_NO_GPRS;

            // This is the third SDK code that maps to the shared server-error value.
            case CHC_ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_ROVER_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_ROVER_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_TIME_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_TIME_ERROR;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_MAX_USER:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_MAX_USER;

            case CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_DATASOURCE_ERROR:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SWAS_DATASOURCE_ERROR;

            // SDK codes not listed above become ADAPTIVE_WORK_MODE_UNKNOWN, so a code added to the
            // SDK shows up as unknown until a case is added here.
            default:
                return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_UNKNOWN;

        }
    }

}
