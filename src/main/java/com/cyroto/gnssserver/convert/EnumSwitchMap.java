/*
 * Builds, once when the class is initialized, a set of int tables that turn enum constants into
 * small positive indexes. Each table is sized to the number of constants its enum has at run time
 * and is indexed by a constant's ordinal(). It holds 1, 2, 3 and so on for the constants listed,
 * in listing order, so values within one table never repeat. A constant that is not listed, or is
 * missing from the loaded enum class, reads as 0. Several SDK tables have an app-side table that
 * lists matching constants in the same order, so matching constants get the same index.
 */
package com.cyroto.gnssserver.convert;

import com.chc.gnss.sdk.CHC_BASE_POWER;
import com.chc.gnss.sdk.CHC_BASE_WARNING;
import com.chc.gnss.sdk.CHC_CALIBRATION_QUALITY;
import com.chc.gnss.sdk.CHC_COMPUTATION_INDICATOR;
import com.chc.gnss.sdk.CHC_COM_BAUDRATE;
import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_EBUBBLE_SENSOR_STATUS;
import com.chc.gnss.sdk.CHC_EXPIREDATA_ENUM;
import com.chc.gnss.sdk.CHC_FILE_RECORD_METHOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_RECORD_TIME_PERIOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.chc.gnss.sdk.CHC_FILE_RECORD_SURVEY_METHOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_TOTAL_MEMORY;
import com.chc.gnss.sdk.CHC_FIRMWARE_UPDATEING_STATUS;
import com.chc.gnss.sdk.CHC_FTP_SERVER;
import com.chc.gnss.sdk.CHC_FUNCTION_LIST;
import com.chc.gnss.sdk.CHC_GNSS_DIFF_TYPE;
import com.chc.gnss.sdk.CHC_GNSS_IO_ID;
import com.chc.gnss.sdk.CHC_GRID_QUALITY;
import com.chc.gnss.sdk.CHC_HEIGHT_INDICATOR;
import com.chc.gnss.sdk.CHC_HELMERT_MOLODEMSKI_QUALITY;
import com.chc.gnss.sdk.CHC_INTERPOLATION_METHOD;
import com.chc.gnss.sdk.CHC_MEASURE_HEIGHT_TYPE;
import com.chc.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.chc.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.chc.gnss.sdk.CHC_MODEM_DIAL_ERROR;
import com.chc.gnss.sdk.CHC_MODEM_DIAL_STATUS;
import com.chc.gnss.sdk.CHC_NETLINK_JT808_PROTOCOL;
import com.chc.gnss.sdk.CHC_NETWORK_ERROR;
import com.chc.gnss.sdk.CHC_NETWORK_PROTOCOL;
import com.chc.gnss.sdk.CHC_NETWORK_STATUS;
import com.chc.gnss.sdk.CHC_NMEA_TYPE;
import com.chc.gnss.sdk.CHC_OEM_TYPE;
import com.chc.gnss.sdk.CHC_POWER_STATUS;
import com.chc.gnss.sdk.CHC_PROJECTION_TYPE;
import com.chc.gnss.sdk.CHC_RADIO_CHANNEL_PROPERTY;
import com.chc.gnss.sdk.CHC_RADIO_PROTOCOL;
import com.chc.gnss.sdk.CHC_RADIO_SENSITIVITY;
import com.chc.gnss.sdk.CHC_RECEIVER_TYPE;
import com.chc.gnss.sdk.CHC_RESPONSE_STATUS;
import com.chc.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.chc.gnss.sdk.CHC_SOLVE_STATUS;
import com.chc.gnss.sdk.CHC_TRANSMISSION_TYPE;
import com.chc.gnss.sdk.CHC_WIFI_PASSWORD_TYPE;
import com.cyroto.gnssserver.data.receiver.NetlinkProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffModuleType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordSurveyMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordTotalMemory;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdateStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFtpServer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGsensorCalibrateType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioWorkMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRecordTimeLenght;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSurveyTo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumTransmissionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWifiPasswordType;

/*
 * Maps enum constants of the SDK and app enums to the integer indexes used by switch statements.
 */
public class EnumSwitchMap {
    /**
     * The fields are final, but the arrays behind them are not. Any code can overwrite an entry,
     * and every switch that reads the table, here or through receiver/CommandConverter, sees that
     * change. These tables are
     * filled once, in the static block, and are meant only to be read afterwards.
     */
    public static final int[] sdkSatelliteConstellationMap;
    /**
     * The order of these declarations has no bearing on the order in which the static block fills
     * them. No table reads another, so the block can assign them in any order. Each blank final
     * field must be assigned exactly once in that block or the class does not compile.
     */
    public static final int[] deviceProtocolMap;
    public static final int[] sdkReceiverTypeMap;
    public static final int[] sdkSolveStatusMap;
    public static final int[] radioProtocolMap;
    public static final int[] sdkRadioProtocolMap;
    public static final int[] sensitivityMap;
    public static final int[] sdkRadioSensitivityMap;
    public static final int[] networkProtocolMap;
    public static final int[] sdkNetworkProtocolMap;
    /**
     * surveyToMap uses constant names with the CHC_MEASURE_HEIGHT_ prefix, the same names
     * sdkMeasureHeightTypeMap uses. Both tables give TILT the value 1 and PHASE_CENTER the value
     * 2.
     */
    public static final int[] surveyToMap;
    public static final int[] sdkMeasureHeightTypeMap;
    public static final int[] diffFormatMap;
    /**
     * sdkGnssDiffTypeMap and diffFormatMap each number thirteen constants in the same order. The
     * one spelling difference is at index 12, RTCM21 on the SDK side against RTCMV21 on the app
     * side.
     */
    public static final int[] sdkGnssDiffTypeMap;
    public static final int[] sdkExpiredataEnumMap;
    /**
     * sdkFunctionListMap and expireFunctionTypeMap both run from 1 to 4, but their constant names
     * differ. Index n in one table matches index n in the other only by position. For example,
     * CHC_FUNCTION_VIDEO_MODELING and FUNCTION_VRTK_POSE_EXPORT both read 1.
     */
    public static final int[] sdkFunctionListMap;
    public static final int[] expireFunctionTypeMap;
    public static final int[] sdkModemCommunicationModeMap;
    public static final int[] modemCommunicationModeMap;
    public static final int[] sdkFileRecordStatusMap;
    public static final int[] sdkModemDialStatusMap;
    public static final int[] sdkModemDialErrorMap;
    public static final int[] sdkFtpServerMap;
    public static final int[] ftpServerMap;
    public static final int[] sdkFileRecordMethodMap;
    public static final int[] fileRecordMethodMap;
    public static final int[] sdkDataFrequencyMap;
    public static final int[] dataFrequencyMap;
    public static final int[] sdkFileRecordSurveyMethodMap;
    public static final int[] fileRecordSurveyMethodMap;
    public static final int[] sdkFileRecordRecordTimePeriodMap;
    /**
     * recordTimeLenghtMap lines up with sdkFileRecordRecordTimePeriodMap by position, from 1 to 9.
     * The suffixes are spelled differently, as in TIME_1H against ..._1HOUR, so compare the tables
     * by index, not by name.
     */
    public static final int[] recordTimeLenghtMap;
    public static final int[] sdkFileRecordTotalMemoryMap;
    public static final int[] fileRecordTotalMemoryMap;
    public static final int[] sdkGnssIoIdMap;
    public static final int[] gnssIoIdMap;
    public static final int[] sdkPowerStatusMap;
    public static final int[] sdkRadioChannelPropertyMap;
    public static final int[] sdkNetworkStatusMap;
    public static final int[] sdkNetworkErrorMap;
    public static final int[] wifiPasswordTypeMap;
    public static final int[] sdkWifiPasswordTypeMap;
    public static final int[] sdkResponseStatusMap;
    /**
     * firmwareUpdateStatusMap and sdkFirmwareUpdatingStatusMap do not share constant names or
     * counts: the first has four entries and the second has six. An index in one says nothing
     * about the same index in the other.
     */
    public static final int[] firmwareUpdateStatusMap;
    public static final int[] sdkFirmwareUpdatingStatusMap;
    public static final int[] sdkBaseWarningMap;
    public static final int[] sdkBasePowerMap;
    /**
     * radioWorkModeMap has no SDK-side table in this class; it numbers only the app enum's two
     * listed constants.
     */
    public static final int[] radioWorkModeMap;
    public static final int[] sdkOemTypeMap;
    public static final int[] oemTypeMap;
    public static final int[] sdkNetlinkJt808ProtocolMap;
    /**
     * netlinkProtocolMap lists the same four suffixes, in the same order, as
     * sdkNetlinkJt808ProtocolMap, so matching constants read the same index in both tables, for
     * example JT808 as 1 and NONE as 4.
     */
    public static final int[] netlinkProtocolMap;
    /**
     * diffModuleTypeMap and gsensorCalibrateTypeMap number app enums only; no SDK table here
     * shares their constants.
     */
    public static final int[] diffModuleTypeMap;
    public static final int[] gsensorCalibrateTypeMap;
    public static final int[] sdkProjectionTypeMap;
    public static final int[] sdkGridQualityMap;
    public static final int[] sdkInterpolationMethodMap;
    public static final int[] sdkHelmertMolodemskiQualityMap;
    public static final int[] sdkHeightIndicatorMap;
    public static final int[] sdkComputationIndicatorMap;
    public static final int[] transmissionTypeMap;
    public static final int[] sdkTransmissionTypeMap;
    public static final int[] modemBandModeMap;
    public static final int[] sdkModemBandModeMap;
    public static final int[] sdkEbubbleSensorStatusMap;
    public static final int[] sdkCalibrationQualityMap;
    public static final int[] sdkNmeaTypeMap;
    public static final int[] nmeaTypeMap;
    public static final int[] sdkComBaudrateMap;
    /**
     * baudrateMap and sdkComBaudrateMap both list twelve rates in ascending order. BAUDRATE_9600
     * and CHC_COM_BAUDRATE_9600 therefore both read 3.
     */
    public static final int[] baudrateMap;

    static {
        // values() returns a new array on each call, and only its length is used here. The table
        // gets one slot per constant of the enum as loaded at run time, and every slot starts at 0
        // until an entry below writes it. Because ordinal() is always below values().length for
        // the same enum, no lookup by ordinal can fall outside this array.
        sdkResponseStatusMap = new int[CHC_RESPONSE_STATUS.values().length];
        // Each write sits in its own try. If the loaded enum class lacks the named constant, the
        // field access throws NoSuchFieldError, and only that entry is skipped. The remaining
        // entries still get their numbers and the static block still completes. Errors of other
        // kinds are not caught and would stop class initialization.
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The table is keyed by the constant's run-time ordinal, not by its place in this
            // list. If CHC_RESPONSE_STATUS_OK were the enum's fourth constant, its ordinal would
            // be 3, so slot 3 would hold 2. Reordering the enum therefore moves the slot but keeps
            // the value.
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_OK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_ERR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_OUTTIME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_CHECK_ERR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_PARAM_ERR.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_NOT_SUPPORT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_OCCUPIED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // END takes 9, the highest value in this table. If CHC_RESPONSE_STATUS holds more than
            // these nine constants, each extra one keeps 0, so code reading the table cannot tell
            // an unlisted constant from a missing one.
            sdkResponseStatusMap[CHC_RESPONSE_STATUS.CHC_RESPONSE_STATUS_END.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // This table numbers the app enum's four firmware-update constants, from UPDATING as 1 to
        // CANCEL as 4. The SDK update table below uses other names and a different count.
        firmwareUpdateStatusMap = new int[EnumFirmwareUpdateStatus.values().length];
        try {
            firmwareUpdateStatusMap[EnumFirmwareUpdateStatus.CHC_FIRMWARE_UPDATE_STATUS_UPDATING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            firmwareUpdateStatusMap[EnumFirmwareUpdateStatus.CHC_FIRMWARE_UPDATE_STATUS_NOTICE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            firmwareUpdateStatusMap[EnumFirmwareUpdateStatus.CHC_FIRMWARE_UPDATE_STATUS_IGNORE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            firmwareUpdateStatusMap[EnumFirmwareUpdateStatus.CHC_FIRMWARE_UPDATE_STATUS_CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // This table gives the SDK's six updating states the values 1 to 6, starting with NONE as
        // 1. NONE is a listed constant here, so it reads 1 and not the 0 that an unlisted constant
        // reads.
        sdkFirmwareUpdatingStatusMap = new int[CHC_FIRMWARE_UPDATEING_STATUS.values().length];
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_DOWNLOAD_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_UPDATE_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_NEW_VERSION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFirmwareUpdatingStatusMap[CHC_FIRMWARE_UPDATEING_STATUS.CHC_FIRMWARE_UPDATING_DOWNLOAD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // Only two base-warning constants are listed: NONE reads 1 and BASE_MOVE reads 2. Any
        // further constant in CHC_BASE_WARNING reads 0.
        sdkBaseWarningMap = new int[CHC_BASE_WARNING.values().length];
        try {
            sdkBaseWarningMap[CHC_BASE_WARNING.CHC_BASE_WARNING_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkBaseWarningMap[CHC_BASE_WARNING.CHC_BASE_WARNING_BASE_MOVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Five base-power constants are numbered 1 to 5, ending with NONE_SUPPORT. Because
        // NONE_EXTERNAL_POWER is listed first, it reads 1, so a 0 from this table can only mean
        // the constant is not listed.
        sdkBasePowerMap = new int[CHC_BASE_POWER.values().length];
        try {
            sdkBasePowerMap[CHC_BASE_POWER.CHC_BASE_POWER_NONE_EXTERNAL_POWER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkBasePowerMap[CHC_BASE_POWER.CHC_BASE_POWER_EXTERNAL_POWER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkBasePowerMap[CHC_BASE_POWER.CHC_BASE_POWER_EXTERNAL_POWER_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkBasePowerMap[CHC_BASE_POWER.CHC_BASE_POWER_JUDGEMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkBasePowerMap[CHC_BASE_POWER.CHC_BASE_POWER_NONE_SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's radio work mode gets two entries, MASTER as 1 and REPLAY as 2. Every other
        // constant of EnumRadioWorkMode reads 0.
        radioWorkModeMap = new int[EnumRadioWorkMode.values().length];
        try {
            radioWorkModeMap[EnumRadioWorkMode.RADIO_WORK_MODE_MASTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioWorkModeMap[EnumRadioWorkMode.RADIO_WORK_MODE_REPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Sixteen SDK receiver-module constants are numbered 1 to 16 in listing order. For
        // example, CHC_OEM_TYPE_AUTO reads 1, and oemTypeMap below gives OEM_TYPE_AUTO the same 1.
        sdkOemTypeMap = new int[CHC_OEM_TYPE.values().length];
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_HEMISPHERE_103.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_HEMISPHERE_207.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_HEMISPHERE_307.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_TRIMBLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_NOVATEL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_UBLOX_6T.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_UBLOX_8T.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_UNICORE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The SDK constant is spelled AUTO_UNPACKEGE, and the matching app constant further
            // down is spelled AUTO_UNPACKAGE. Both take 10, so the two tables still agree by index
            // despite the spelling.
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO_UNPACKEGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_TAIDOU.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_UBLOX_F9P.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_UB4B0.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_B380.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_MENGXIN.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkOemTypeMap[CHC_OEM_TYPE.CHC_OEM_TYPE_CHC_M620.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        // The app-side module table lists its sixteen constants in the same order as
        // sdkOemTypeMap, so the constant at position k in either list reads k. The last entry
        // differs in name, CHC_M620 on the SDK side against M620 here, but both read 16.
        oemTypeMap = new int[EnumOemType.values().length];
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_HEMISPHERE_103.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_HEMISPHERE_207.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_HEMISPHERE_307.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_TRIMBLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_NOVATEL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_UBLOX_6T.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_UBLOX_8T.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_UNICORE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The value 10 here matches CHC_OEM_TYPE_AUTO_UNPACKEGE in sdkOemTypeMap, even though
            // the two names are spelled differently.
            oemTypeMap[EnumOemType.OEM_TYPE_AUTO_UNPACKAGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_TAIDOU.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_UBLOX_F9P.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_UB4B0.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_B380.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_MENGXIN.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            oemTypeMap[EnumOemType.OEM_TYPE_M620.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK netlink protocol constants are numbered 1 to 4, with JT808 first and NONE last.
        // NONE is a listed value here, so it reads 4, not 0.
        sdkNetlinkJt808ProtocolMap = new int[CHC_NETLINK_JT808_PROTOCOL.values().length];
        try {
            sdkNetlinkJt808ProtocolMap[CHC_NETLINK_JT808_PROTOCOL.CHC_NETLINK_JT808_PROTOCOL_JT808.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetlinkJt808ProtocolMap[CHC_NETLINK_JT808_PROTOCOL.CHC_NETLINK_JT808_PROTOCOL_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetlinkJt808ProtocolMap[CHC_NETLINK_JT808_PROTOCOL.CHC_NETLINK_JT808_PROTOCOL_QIANXUN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetlinkJt808ProtocolMap[CHC_NETLINK_JT808_PROTOCOL.CHC_NETLINK_JT808_PROTOCOL_NONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's NetlinkProtocol gets the same four suffixes in the same order, so for any of
        // them this table and sdkNetlinkJt808ProtocolMap return equal numbers.
        netlinkProtocolMap = new int[NetlinkProtocol.values().length];
        try {
            netlinkProtocolMap[NetlinkProtocol.NETLINK_JT808_PROTOCOL_JT808.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            netlinkProtocolMap[NetlinkProtocol.NETLINK_JT808_PROTOCOL_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            netlinkProtocolMap[NetlinkProtocol.NETLINK_JT808_PROTOCOL_QIANXUN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            netlinkProtocolMap[NetlinkProtocol.NETLINK_JT808_PROTOCOL_NONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's four diff-module types are numbered from NONE as 1 to PPP as 4. No SDK table
        // in this class covers these constants.
        diffModuleTypeMap = new int[EnumDiffModuleType.values().length];
        try {
            diffModuleTypeMap[EnumDiffModuleType.DIFF_MODULE_TYPE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffModuleTypeMap[EnumDiffModuleType.DIFF_MODULE_TYPE_RTK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffModuleTypeMap[EnumDiffModuleType.DIFF_MODULE_TYPE_SPP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffModuleTypeMap[EnumDiffModuleType.DIFF_MODULE_TYPE_PPP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The four calibration commands are numbered in start/cancel pairs: TILT_START 1,
        // TILT_CANCEL 2, ORIENTATION_START 3, ORIENTATION_CANCEL 4. A start and its cancel are
        // therefore adjacent indexes.
        gsensorCalibrateTypeMap = new int[EnumGsensorCalibrateType.values().length];
        try {
            gsensorCalibrateTypeMap[EnumGsensorCalibrateType.GSENSOR_CALIBRATE_TYPE_TILT_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gsensorCalibrateTypeMap[EnumGsensorCalibrateType.GSENSOR_CALIBRATE_TYPE_TILT_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gsensorCalibrateTypeMap[EnumGsensorCalibrateType.GSENSOR_CALIBRATE_TYPE_ORIENTATION_START.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gsensorCalibrateTypeMap[EnumGsensorCalibrateType.GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Twelve SDK projection types are numbered 1 to 12, with UNKNOWN as 1. Since UNKNOWN is
        // listed, a 0 from this table means the constant is absent from the list, not that the
        // projection is unknown.
        sdkProjectionTypeMap = new int[CHC_PROJECTION_TYPE.values().length];
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_TM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_TMS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_LCC1SP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_LCC2SP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_LCCW.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_CS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_OM.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_OS.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_MC.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_PS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkProjectionTypeMap[CHC_PROJECTION_TYPE.CHC_PROJECTION_TYPE_DS.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // For grid quality, the stored value is the constant's place in the list, not the number
        // in its name. CHC_GRID_QUALITY_10 reads 3 and CHC_GRID_QUALITY_500 reads 8, with UNKNOWN
        // first as 1.
        sdkGridQualityMap = new int[CHC_GRID_QUALITY.values().length];
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_0.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_10.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_20.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_50.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_100.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_200.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGridQualityMap[CHC_GRID_QUALITY.CHC_GRID_QUALITY_500.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // Four interpolation constants are numbered with UNKNOWN as 1, then BI_LINEAR 2,
        // BI_QUADRATIC 3 and BI_SPLINE 4.
        sdkInterpolationMethodMap = new int[CHC_INTERPOLATION_METHOD.values().length];
        try {
            sdkInterpolationMethodMap[CHC_INTERPOLATION_METHOD.CHC_INTERPOLATION_METHOD_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkInterpolationMethodMap[CHC_INTERPOLATION_METHOD.CHC_INTERPOLATION_METHOD_BI_LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkInterpolationMethodMap[CHC_INTERPOLATION_METHOD.CHC_INTERPOLATION_METHOD_BI_QUADRATIC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkInterpolationMethodMap[CHC_INTERPOLATION_METHOD.CHC_INTERPOLATION_METHOD_BI_SPLINE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // As with grid quality, the suffix digits are not the stored value.
        // CHC_HELMERT_MOLODEMSKI_QUALITY_20 reads 3 and _5000 reads 8, while UNKNOWN reads 1.
        sdkHelmertMolodemskiQualityMap = new int[CHC_HELMERT_MOLODEMSKI_QUALITY.values().length];
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_0.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_20.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_50.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_200.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_500.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_2000.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHelmertMolodemskiQualityMap[CHC_HELMERT_MOLODEMSKI_QUALITY.CHC_HELMERT_MOLODEMSKI_QUALITY_5000.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // Four height-indicator constants are numbered 1 to 4. The two PHYSICAL_HEIGHTS_RESULT
        // variants take adjacent values, TAEGET_SYSTEM 3 and SOURCE_SYSTEM 4, spelled as the SDK
        // spells them.
        sdkHeightIndicatorMap = new int[CHC_HEIGHT_INDICATOR.values().length];
        try {
            sdkHeightIndicatorMap[CHC_HEIGHT_INDICATOR.CHC_HEIGHT_INDICATOR_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHeightIndicatorMap[CHC_HEIGHT_INDICATOR.CHC_HEIGHT_INDICATOR_GEOMETRIC_HEIGHTS_RESULT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHeightIndicatorMap[CHC_HEIGHT_INDICATOR.CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkHeightIndicatorMap[CHC_HEIGHT_INDICATOR.CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Five computation-indicator constants are numbered 1 to 5 in listing order, with UNKNOWN
        // as 1. Their names are used exactly as the SDK spells them, including SEVEM in the
        // value-2 entry.
        sdkComputationIndicatorMap = new int[CHC_COMPUTATION_INDICATOR.values().length];
        try {
            sdkComputationIndicatorMap[CHC_COMPUTATION_INDICATOR.CHC_COMPUTATION_INDICATOR_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComputationIndicatorMap[CHC_COMPUTATION_INDICATOR.CHC_COMPUTATION_INDICATOR_STANDARD_SEVEM_PARAM_APPROXIMATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComputationIndicatorMap[CHC_COMPUTATION_INDICATOR.CHC_COMPUTATION_INDICATOR_STANDARD_SEVEN_PARAM_STRICT_FORMULA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComputationIndicatorMap[CHC_COMPUTATION_INDICATOR.CHC_COMPUTATION_INDICATOR_MOLODENSKI_ABRIDGED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComputationIndicatorMap[CHC_COMPUTATION_INDICATOR.CHC_COMPUTATION_INDICATOR_MOLODENSKI_BADEKAS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's transmission types are numbered NONE 1, CMR 2 and RTCM 3, in the same order
        // and with the same suffixes as sdkTransmissionTypeMap below.
        transmissionTypeMap = new int[EnumTransmissionType.values().length];
        try {
            transmissionTypeMap[EnumTransmissionType.TRANSMISSION_TYPE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transmissionTypeMap[EnumTransmissionType.TRANSMISSION_TYPE_CMR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transmissionTypeMap[EnumTransmissionType.TRANSMISSION_TYPE_RTCM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // This SDK transmission table mirrors transmissionTypeMap entry for entry, so
        // CHC_TRANSMISSION_TYPE_RTCM and TRANSMISSION_TYPE_RTCM both read 3.
        sdkTransmissionTypeMap = new int[CHC_TRANSMISSION_TYPE.values().length];
        try {
            sdkTransmissionTypeMap[CHC_TRANSMISSION_TYPE.CHC_TRANSMISSION_TYPE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkTransmissionTypeMap[CHC_TRANSMISSION_TYPE.CHC_TRANSMISSION_TYPE_CMR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkTransmissionTypeMap[CHC_TRANSMISSION_TYPE.CHC_TRANSMISSION_TYPE_RTCM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's modem band modes are numbered NONE 1, 2G 2, 3G 3 and 2G_3G_AUTO 4, the same
        // order as the SDK table that follows.
        modemBandModeMap = new int[EnumModemBandMode.values().length];
        try {
            modemBandModeMap[EnumModemBandMode.MODEM_BAND_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modemBandModeMap[EnumModemBandMode.MODEM_BAND_MODE_2G.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modemBandModeMap[EnumModemBandMode.MODEM_BAND_MODE_3G.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modemBandModeMap[EnumModemBandMode.MODEM_BAND_MODE_2G_3G_AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // This SDK band-mode table matches modemBandModeMap position for position, so for example
        // the 2G_3G_AUTO constants read 4 in both.
        sdkModemBandModeMap = new int[CHC_MODEM_BAND_MODE.values().length];
        try {
            sdkModemBandModeMap[CHC_MODEM_BAND_MODE.CHC_MODEM_BAND_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemBandModeMap[CHC_MODEM_BAND_MODE.CHC_MODEM_BAND_MODE_2G.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemBandModeMap[CHC_MODEM_BAND_MODE.CHC_MODEM_BAND_MODE_3G.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemBandModeMap[CHC_MODEM_BAND_MODE.CHC_MODEM_BAND_MODE_2G_3G_AUTO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Seven e-bubble sensor states are numbered 1 to 7. The four CALIBRATING... constants are
        // not contiguous: plain CALIBRATING is 3, CALIBRATED_FAILED sits at 4, and the three
        // specific calibrating states follow as 5 to 7.
        sdkEbubbleSensorStatusMap = new int[CHC_EBUBBLE_SENSOR_STATUS.values().length];
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_EFFECTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_NONEEFFECTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_CALIBRATED_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_EBUBBLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETOMETER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkEbubbleSensorStatusMap[CHC_EBUBBLE_SENSOR_STATUS.CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETIC_DISTURBANCE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // Four calibration-quality constants are numbered NONE 1, GOOD 2, NORMAL 3 and BAD 4, so
        // the numbers follow listing order, not a ranking from good to bad.
        sdkCalibrationQualityMap = new int[CHC_CALIBRATION_QUALITY.values().length];
        try {
            sdkCalibrationQualityMap[CHC_CALIBRATION_QUALITY.CHC_CALIBRATION_QUALITY_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkCalibrationQualityMap[CHC_CALIBRATION_QUALITY.CHC_CALIBRATION_QUALITY_GOOD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkCalibrationQualityMap[CHC_CALIBRATION_QUALITY.CHC_CALIBRATION_QUALITY_NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkCalibrationQualityMap[CHC_CALIBRATION_QUALITY.CHC_CALIBRATION_QUALITY_BAD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Twenty-six SDK sentence-type constants are numbered 1 to 26. NONE takes 1, and the GP...
        // and PTNL_... constants are interleaved as listed rather than grouped by prefix.
        sdkNmeaTypeMap = new int[CHC_NMEA_TYPE.values().length];
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGGA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGSA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGLL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGSV.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPRMC.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPVTG.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPZDA.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPALM.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPRMB.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGRS.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_PJK.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_PJT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGNS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPRRE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPADV.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPGBS.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPHDT.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_AVR.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_BPQ.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_GGK.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_VGK.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_PTNL_VHD.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_GPROT.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // ALL is the last listed constant and takes 26, the top value of this table;
            // nmeaTypeMap below gives NMEA_TYPE_ALL the same 26.
            sdkNmeaTypeMap[CHC_NMEA_TYPE.CHC_NMEA_TYPE_ALL.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's sentence types use the same suffixes in the same order as sdkNmeaTypeMap. For
        // example, NMEA_TYPE_GPRMC and CHC_NMEA_TYPE_GPRMC both read 7.
        nmeaTypeMap = new int[EnumNmeaType.values().length];
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGGA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGSA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGLL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGSV.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPRMC.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPVTG.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPZDA.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPALM.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPRMB.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGRS.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_PJK.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_PJT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGNS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPRRE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPADV.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPGBS.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPHDT.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_AVR.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_BPQ.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_GGK.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_VGK.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_PTNL_VHD.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_GPROT.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            nmeaTypeMap[EnumNmeaType.NMEA_TYPE_ALL.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        // The stored value is the rate's rank in the list, not the rate itself.
        // CHC_COM_BAUDRATE_2400 reads 1, _9600 reads 3 and _115200 reads 9, up to _512000 as 12.
        sdkComBaudrateMap = new int[CHC_COM_BAUDRATE.values().length];
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_2400.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_4800.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_9600.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_14400.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_19200.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_38400.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_56000.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_57600.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_115200.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_128000.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_256000.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkComBaudrateMap[CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_512000.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // The app baud-rate table ranks the same twelve rates in the same ascending order, so
        // BAUDRATE_57600 reads 8 here and CHC_COM_BAUDRATE_57600 reads 8 in sdkComBaudrateMap.
        baudrateMap = new int[EnumBaudrate.values().length];
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_2400.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_4800.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_9600.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_14400.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_19200.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_38400.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_56000.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_57600.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_115200.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_128000.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_256000.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            baudrateMap[EnumBaudrate.BAUDRATE_512000.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // Three SDK Wi-Fi password types are listed with NONE last. So WPA reads 1, WPA2 reads 2
        // and NONE reads 3, and a 0 means an unlisted constant.
        sdkWifiPasswordTypeMap = new int[CHC_WIFI_PASSWORD_TYPE.values().length];
        try {
            sdkWifiPasswordTypeMap[CHC_WIFI_PASSWORD_TYPE.CHC_WIFI_PASSWORD_TYPE_WPA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkWifiPasswordTypeMap[CHC_WIFI_PASSWORD_TYPE.CHC_WIFI_PASSWORD_TYPE_WPA2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkWifiPasswordTypeMap[CHC_WIFI_PASSWORD_TYPE.CHC_WIFI_PASSWORD_TYPE_NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The app Wi-Fi table follows the SDK one exactly, with NONE last as 3.
        wifiPasswordTypeMap = new int[EnumWifiPasswordType.values().length];
        try {
            wifiPasswordTypeMap[EnumWifiPasswordType.WIFI_PASSWORD_TYPE_WPA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            wifiPasswordTypeMap[EnumWifiPasswordType.WIFI_PASSWORD_TYPE_WPA2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            wifiPasswordTypeMap[EnumWifiPasswordType.WIFI_PASSWORD_TYPE_NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Fifteen SDK network error constants are numbered 1 to 15. After the six
        // NETWORK_ERROR_... entries, the numbering continues into the NETLINK_ERROR_... constants,
        // starting with JT808_ERROR as 7 and ending with SWAS_NOT_SUPPORT as 15.
        sdkNetworkErrorMap = new int[CHC_NETWORK_ERROR.values().length];
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_GPGGA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_SERVER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETWORK_ERROR_SOURCE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_JT808_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_EXPIER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_UNREG.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_SYSTEM_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_SYSTEM_TIME_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_INIT_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_DATA_SOURCE_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_MAX_USER.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkErrorMap[CHC_NETWORK_ERROR.CHC_NETLINK_ERROR_SWAS_NOT_SUPPORT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK network states are numbered CONNECTING 1, LOG_ON 2, LOGGING 3 and UNCONNECTED
        // 4, with the unconnected state last.
        sdkNetworkStatusMap = new int[CHC_NETWORK_STATUS.values().length];
        try {
            sdkNetworkStatusMap[CHC_NETWORK_STATUS.CHC_NETWORK_STATUS_CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkStatusMap[CHC_NETWORK_STATUS.CHC_NETWORK_STATUS_LOG_ON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkStatusMap[CHC_NETWORK_STATUS.CHC_NETWORK_STATUS_LOGGING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkStatusMap[CHC_NETWORK_STATUS.CHC_NETWORK_STATUS_UNCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Four radio-channel properties are numbered DISABLE 1, RX 2, RXTX 3 and TX 4. TX comes
        // after RXTX in the list, so the values are not ordered by what a channel can do.
        sdkRadioChannelPropertyMap = new int[CHC_RADIO_CHANNEL_PROPERTY.values().length];
        try {
            sdkRadioChannelPropertyMap[CHC_RADIO_CHANNEL_PROPERTY.CHC_RADIO_CHANNEL_PROPERTY_DISABLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioChannelPropertyMap[CHC_RADIO_CHANNEL_PROPERTY.CHC_RADIO_CHANNEL_PROPERTY_RX.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioChannelPropertyMap[CHC_RADIO_CHANNEL_PROPERTY.CHC_RADIO_CHANNEL_PROPERTY_RXTX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioChannelPropertyMap[CHC_RADIO_CHANNEL_PROPERTY.CHC_RADIO_CHANNEL_PROPERTY_TX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK power states are numbered NONE 1, INIT_ING 2, ON 3 and OFF 4.
        sdkPowerStatusMap = new int[CHC_POWER_STATUS.values().length];
        try {
            sdkPowerStatusMap[CHC_POWER_STATUS.CHC_POWER_STATUS_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkPowerStatusMap[CHC_POWER_STATUS.CHC_POWER_STATUS_INIT_ING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkPowerStatusMap[CHC_POWER_STATUS.CHC_POWER_STATUS_ON.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkPowerStatusMap[CHC_POWER_STATUS.CHC_POWER_STATUS_OFF.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Nineteen app I/O ports are numbered 1 to 19. NONE takes 1, then COM_1 to COM_3 as 2 to
        // 4, then the remaining ports through GSM as 19.
        gnssIoIdMap = new int[EnumGnssIoId.values().length];
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_COM_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_COM_2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_COM_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_BT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_RADIO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_ROVER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_1.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_2.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_3.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_4.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_5.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETLINK_6.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETSERVER_1.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETSERVER_2.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETSERVER_3.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_NETSERVER_4.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_WIFI.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            gnssIoIdMap[EnumGnssIoId.GNSS_IO_ID_GSM.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK I/O table numbers nineteen constants in the same order as gnssIoIdMap. The
        // exception is index 1, which here belongs to CHC_GNSS_IO_ID_CURRENT and not to a NONE
        // constant. From COM_1 as 2 to GSM as 19, the suffixes match.
        sdkGnssIoIdMap = new int[CHC_GNSS_IO_ID.values().length];
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_COM_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_COM_2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_COM_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_BT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_RADIO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_ROVER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_1.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_2.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_3.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_4.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_5.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETLINK_6.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETSERVER_1.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETSERVER_2.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETSERVER_3.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_NETSERVER_4.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_WIFI.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssIoIdMap[CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_GSM.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        // Five app memory sizes are numbered in ascending size, 64M as 1 up to 32G as 5.
        fileRecordTotalMemoryMap = new int[EnumFileRecordTotalMemory.values().length];
        try {
            fileRecordTotalMemoryMap[EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_64M.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordTotalMemoryMap[EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_4G.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordTotalMemoryMap[EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_8G.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordTotalMemoryMap[EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_16G.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordTotalMemoryMap[EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_32G.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK memory-size table matches fileRecordTotalMemoryMap position for position, so the
        // _16G constants read 4 in both.
        sdkFileRecordTotalMemoryMap = new int[CHC_FILE_RECORD_TOTAL_MEMORY.values().length];
        try {
            sdkFileRecordTotalMemoryMap[CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_64M.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordTotalMemoryMap[CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_4G.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordTotalMemoryMap[CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_8G.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordTotalMemoryMap[CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_16G.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordTotalMemoryMap[CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_32G.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Nine app recording lengths are numbered from TIME_MANUAL as 1 through TIME_1WEEK as 9,
        // in increasing length after the manual entry.
        recordTimeLenghtMap = new int[EnumRecordTimeLenght.values().length];
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_1H.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_2H.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_3H.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_6H.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_12H.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_1DAY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_2DAY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recordTimeLenghtMap[EnumRecordTimeLenght.TIME_1WEEK.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK recording-period table follows recordTimeLenghtMap by position but spells
        // durations differently. CHC_FILE_RECORD_RECORD_TIME_PERIOD_2DAYS and TIME_2DAY both read
        // 8.
        sdkFileRecordRecordTimePeriodMap = new int[CHC_FILE_RECORD_RECORD_TIME_PERIOD.values().length];
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_1HOUR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_2HOUR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_3HOUR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_6HOUR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_12HOUR.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_1DAY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_2DAYS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordRecordTimePeriodMap[CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_1WEEK.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // Five app survey methods are numbered BOTTOM 1, PHASE_CENTER 2, SLANT 3, TOP 4 and
        // VERTICAL 5.
        fileRecordSurveyMethodMap = new int[EnumFileRecordSurveyMethod.values().length];
        try {
            fileRecordSurveyMethodMap[EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordSurveyMethodMap[EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_PHASE_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordSurveyMethodMap[EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_SLANT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordSurveyMethodMap[EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordSurveyMethodMap[EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_VERTICAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK survey-method table uses the same suffixes in the same order as
        // fileRecordSurveyMethodMap, so SLANT reads 3 in both.
        sdkFileRecordSurveyMethodMap = new int[CHC_FILE_RECORD_SURVEY_METHOD.values().length];
        try {
            sdkFileRecordSurveyMethodMap[CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordSurveyMethodMap[CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_PHASE_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordSurveyMethodMap[CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_SLANT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordSurveyMethodMap[CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordSurveyMethodMap[CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_VERTICAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Eighteen app data rates are numbered 1 to 18. OFF, ONCE and AUTO come first, then rates
        // from 50HZ down to 1HZ, then intervals from 2S up to 10M. For example, DATA_FREQUENCY_1HZ
        // reads 9.
        dataFrequencyMap = new int[EnumDataFrequency.values().length];
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_ONCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_50HZ.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_20HZ.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_10HZ.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_5HZ.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_2HZ.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_1HZ.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_2S.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_5S.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_10S.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_15S.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_20S.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_30S.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_1M.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_5M.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dataFrequencyMap[EnumDataFrequency.DATA_FREQUENCY_10M.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK data-rate table mirrors dataFrequencyMap one to one, so CHC_DATA_FREQUENCY_10M
        // and DATA_FREQUENCY_10M both read 18.
        sdkDataFrequencyMap = new int[CHC_DATA_FREQUENCY.values().length];
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_ONCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_50HZ.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_20HZ.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_10HZ.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_5HZ.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_2HZ.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_1HZ.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_2S.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_5S.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_10S.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_15S.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_20S.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_30S.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_1M.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_5M.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkDataFrequencyMap[CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_10M.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        // Three app record methods are numbered AUTO 1, DISABLE 2 and MANUAL 3.
        fileRecordMethodMap = new int[EnumFileRecordMethod.values().length];
        try {
            fileRecordMethodMap[EnumFileRecordMethod.FILE_RECORD_METHOD_AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordMethodMap[EnumFileRecordMethod.FILE_RECORD_METHOD_DISABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fileRecordMethodMap[EnumFileRecordMethod.FILE_RECORD_METHOD_MANUAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK record-method table matches fileRecordMethodMap entry for entry.
        sdkFileRecordMethodMap = new int[CHC_FILE_RECORD_METHOD.values().length];
        try {
            sdkFileRecordMethodMap[CHC_FILE_RECORD_METHOD.CHC_FILE_RECORD_METHOD_AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordMethodMap[CHC_FILE_RECORD_METHOD.CHC_FILE_RECORD_METHOD_DISABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordMethodMap[CHC_FILE_RECORD_METHOD.CHC_FILE_RECORD_METHOD_MANUAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Four app FTP server slots are numbered NONE 1, then FTP_SERVER_1 to FTP_SERVER_3 as 2 to
        // 4, so server k reads k + 1.
        ftpServerMap = new int[EnumFtpServer.values().length];
        try {
            ftpServerMap[EnumFtpServer.FTP_SERVER_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ftpServerMap[EnumFtpServer.FTP_SERVER_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ftpServerMap[EnumFtpServer.FTP_SERVER_2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ftpServerMap[EnumFtpServer.FTP_SERVER_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The SDK FTP table uses the same offset, so CHC_FTP_SERVER_2 reads 3 just as FTP_SERVER_2
        // does.
        sdkFtpServerMap = new int[CHC_FTP_SERVER.values().length];
        try {
            sdkFtpServerMap[CHC_FTP_SERVER.CHC_FTP_SERVER_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFtpServerMap[CHC_FTP_SERVER.CHC_FTP_SERVER_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFtpServerMap[CHC_FTP_SERVER.CHC_FTP_SERVER_2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFtpServerMap[CHC_FTP_SERVER.CHC_FTP_SERVER_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Five SDK dial errors are numbered with NONE last as 5, after DIAL 1, LOW_SIGNAL 2,
        // REGISTRATION 3 and SIM_CARD 4.
        sdkModemDialErrorMap = new int[CHC_MODEM_DIAL_ERROR.values().length];
        try {
            sdkModemDialErrorMap[CHC_MODEM_DIAL_ERROR.CHC_MODEM_DIAL_ERROR_DIAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialErrorMap[CHC_MODEM_DIAL_ERROR.CHC_MODEM_DIAL_ERROR_LOW_SIGNAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialErrorMap[CHC_MODEM_DIAL_ERROR.CHC_MODEM_DIAL_ERROR_REGISTRATION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialErrorMap[CHC_MODEM_DIAL_ERROR.CHC_MODEM_DIAL_ERROR_SIM_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialErrorMap[CHC_MODEM_DIAL_ERROR.CHC_MODEM_DIAL_ERROR_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Only three SDK dial states are listed: INIT 1, DIAL_ON 2 and DIALING 3.
        sdkModemDialStatusMap = new int[CHC_MODEM_DIAL_STATUS.values().length];
        try {
            sdkModemDialStatusMap[CHC_MODEM_DIAL_STATUS.CHC_MODEM_DIAL_STATUS_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialStatusMap[CHC_MODEM_DIAL_STATUS.CHC_MODEM_DIAL_STATUS_DIAL_ON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemDialStatusMap[CHC_MODEM_DIAL_STATUS.CHC_MODEM_DIAL_STATUS_DIALING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Three SDK file-recording states are numbered ON 1, OFF 2 and ERR 3.
        sdkFileRecordStatusMap = new int[CHC_FILE_RECORD_STATUS.values().length];
        try {
            sdkFileRecordStatusMap[CHC_FILE_RECORD_STATUS.CHC_FILE_RECORD_STATUS_ON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordStatusMap[CHC_FILE_RECORD_STATUS.CHC_FILE_RECORD_STATUS_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFileRecordStatusMap[CHC_FILE_RECORD_STATUS.CHC_FILE_RECORD_STATUS_ERR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's two modem communication modes are numbered CSD 1 and GPRS 2, the same as
        // sdkModemCommunicationModeMap below.
        modemCommunicationModeMap = new int[EnumModemCommunicationMode.values().length];
        try {
            modemCommunicationModeMap[EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modemCommunicationModeMap[EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_GPRS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // This SDK communication-mode table matches the app table, so the GPRS constants read 2 in
        // both.
        sdkModemCommunicationModeMap = new int[CHC_MODEM_COMMUNICATION_MODE.values().length];
        try {
            sdkModemCommunicationModeMap[CHC_MODEM_COMMUNICATION_MODE.CHC_MODEM_COMMUNICATION_MODE_CSD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkModemCommunicationModeMap[CHC_MODEM_COMMUNICATION_MODE.CHC_MODEM_COMMUNICATION_MODE_GPRS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Four app function types are numbered 1 to 4. FUNCTION_RTK_DEVICE takes 4, the same value
        // as CHC_FUNCTION_RTK_DEVICE in sdkFunctionListMap, while the first three line up only by
        // position.
        expireFunctionTypeMap = new int[EnumExpireFunctionType.values().length];
        try {
            expireFunctionTypeMap[EnumExpireFunctionType.FUNCTION_VRTK_POSE_EXPORT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            expireFunctionTypeMap[EnumExpireFunctionType.FUNCTION_VRTK_PRICK_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            expireFunctionTypeMap[EnumExpireFunctionType.FUNCTION_FRONT_AR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            expireFunctionTypeMap[EnumExpireFunctionType.FUNCTION_RTK_DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK function-list constants are numbered 1 to 4, from VIDEO_MODELING to RTK_DEVICE.
        sdkFunctionListMap = new int[CHC_FUNCTION_LIST.values().length];
        try {
            sdkFunctionListMap[CHC_FUNCTION_LIST.CHC_FUNCTION_VIDEO_MODELING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFunctionListMap[CHC_FUNCTION_LIST.CHC_FUNCTION_PRICK_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFunctionListMap[CHC_FUNCTION_LIST.CHC_FUNCTION_FRONT_AR_LOFTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkFunctionListMap[CHC_FUNCTION_LIST.CHC_FUNCTION_RTK_DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK expiry states are numbered SERACHING 1, NOTEXPIRED 2, NO_EXPIRE 3 and EXPIRED
        // 4. The names keep the SDK's spelling, and no app-side table is filled for them here.
        sdkExpiredataEnumMap = new int[CHC_EXPIREDATA_ENUM.values().length];
        try {
            sdkExpiredataEnumMap[CHC_EXPIREDATA_ENUM.CHC_EXPIREDATA_SERACHING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkExpiredataEnumMap[CHC_EXPIREDATA_ENUM.CHC_EXPIREDATA_NOTEXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkExpiredataEnumMap[CHC_EXPIREDATA_ENUM.CHC_EXPIREDATA_NO_EXPIRE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkExpiredataEnumMap[CHC_EXPIREDATA_ENUM.CHC_EXPIREDATA_EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Thirteen SDK correction formats are numbered 1 to 13 in listing order: CMR 1, CMR_PLUS
        // 2, then the RTCM variants and others, with AUTO as 10.
        sdkGnssDiffTypeMap = new int[CHC_GNSS_DIFF_TYPE.values().length];
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_CMR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_CMR_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_SCMR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCMV3.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCMV32.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCMV2.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_AUTO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_NOVATELX.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // This SDK constant is named RTCM21, while the app table gives 12 to RTCMV21. The two
            // still share index 12.
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCM21.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkGnssDiffTypeMap[CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_RTCMV3X.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // The app correction formats follow sdkGnssDiffTypeMap position for position, so
        // GNSS_DIFF_TYPE_RTCMV3 and CHC_GNSS_DIFF_TYPE_RTCMV3 both read 5.
        diffFormatMap = new int[EnumDiffFormat.values().length];
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_CMR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_CMR_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_SCMR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV3.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV2.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_AUTO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_NOVATELX.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The value 12 here matches CHC_GNSS_DIFF_TYPE_RTCM21 in sdkGnssDiffTypeMap, despite
            // the extra V in the app-side name.
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV21.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            diffFormatMap[EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV3X.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // Two SDK height types are numbered TILT 1 and PHASE_CENTER 2; any other constant of
        // CHC_MEASURE_HEIGHT_TYPE reads 0.
        sdkMeasureHeightTypeMap = new int[CHC_MEASURE_HEIGHT_TYPE.values().length];
        try {
            sdkMeasureHeightTypeMap[CHC_MEASURE_HEIGHT_TYPE.CHC_MEASURE_HEIGHT_TILT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkMeasureHeightTypeMap[CHC_MEASURE_HEIGHT_TYPE.CHC_MEASURE_HEIGHT_PHASE_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The app enum reuses the SDK's constant names, so TILT reads 1 and PHASE_CENTER reads 2
        // exactly as in sdkMeasureHeightTypeMap.
        surveyToMap = new int[EnumSurveyTo.values().length];
        try {
            surveyToMap[EnumSurveyTo.CHC_MEASURE_HEIGHT_TILT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            surveyToMap[EnumSurveyTo.CHC_MEASURE_HEIGHT_PHASE_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Six SDK network protocols are numbered as base/rover pairs, APIS_BASE 1 and APIS_ROVER
        // 2, NTRIP_BASE 3 and NTRIP_ROVER 4, then TCP 5 and UDP 6.
        sdkNetworkProtocolMap = new int[CHC_NETWORK_PROTOCOL.values().length];
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_APIS_BASE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_APIS_ROVER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_NTRIP_BASE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_NTRIP_ROVER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_TCP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkNetworkProtocolMap[CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_UDP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The app network-protocol table repeats the same six suffixes in the same order, so
        // NETWORK_PROTOCOL_NTRIP_ROVER reads 4 like its SDK counterpart.
        networkProtocolMap = new int[EnumNetworkProtocol.values().length];
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_ROVER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_BASE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_TCP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkProtocolMap[EnumNetworkProtocol.NETWORK_PROTOCOL_UDP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // Three SDK radio sensitivities are numbered HIGH 1, MIDDLE 2 and LOW 3, so a higher
        // number means a lower setting.
        sdkRadioSensitivityMap = new int[CHC_RADIO_SENSITIVITY.values().length];
        try {
            sdkRadioSensitivityMap[CHC_RADIO_SENSITIVITY.CHC_RADIO_SENSITIVITY_HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioSensitivityMap[CHC_RADIO_SENSITIVITY.CHC_RADIO_SENSITIVITY_MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioSensitivityMap[CHC_RADIO_SENSITIVITY.CHC_RADIO_SENSITIVITY_LOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The app sensitivity table mirrors the SDK one, with RADIO_SENSITIVITY_LOW reading 3.
        sensitivityMap = new int[EnumSensitivity.values().length];
        try {
            sensitivityMap[EnumSensitivity.RADIO_SENSITIVITY_HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sensitivityMap[EnumSensitivity.RADIO_SENSITIVITY_MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sensitivityMap[EnumSensitivity.RADIO_SENSITIVITY_LOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Fourteen SDK radio protocols are numbered 1 to 14 in listing order, from CHC as 1 and
        // TRANSPARENT as 2 through CHC_HX_LORA as 14.
        sdkRadioProtocolMap = new int[CHC_RADIO_PROTOCOL.values().length];
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_TT450.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_SATEL_3AS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_PCC_4FSK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_PCC_GMSK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_GMSK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_TRIMMARK3.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_SOUTH.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_ZHD.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC_BCH.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC_N.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC_X.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkRadioProtocolMap[CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC_HX_LORA.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        // The app radio-protocol table uses the same suffixes in the same order as
        // sdkRadioProtocolMap. For example, RADIO_PROTOCOL_TRANSPARENT and
        // CHC_RADIO_PROTOCOL_TRANSPARENT both read 2.
        radioProtocolMap = new int[EnumRadioProtocol.values().length];
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_CHC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_TT450.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_SATEL_3AS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_PCC_4FSK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_PCC_GMSK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_GMSK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_TRIMMARK3.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_SOUTH.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_ZHD.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_CHC_BCH.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_CHC_N.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_CHC_X.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radioProtocolMap[EnumRadioProtocol.RADIO_PROTOCOL_CHC_HX_LORA.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        // Seventeen SDK solution states are numbered 1 to 17, with NONE first. FIX takes 12, and
        // the STAR_... states and REQUEST_STAR follow as 13 to 17.
        sdkSolveStatusMap = new int[CHC_SOLVE_STATUS.values().length];
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_BASE_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_BASE_WRONG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_SEARCH_SAT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_SINGLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_RTD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_WAAS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_WIDE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_COS.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_DIFF.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FIX.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_STAR_TIMEOUT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_STAR_OUTAREA.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_STAR_SERVER_ERR.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_STAR_SINGLE_2D.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSolveStatusMap[CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_REQUEST_STAR.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        // Four SDK receiver types are numbered DIRECT 1, DIRECT_PDA 2, CHC 3 and SMART_GNSS 4.
        sdkReceiverTypeMap = new int[CHC_RECEIVER_TYPE.values().length];
        try {
            sdkReceiverTypeMap[CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkReceiverTypeMap[CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkReceiverTypeMap[CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkReceiverTypeMap[CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The app's two device protocols are numbered SMART_RTK 1 and GNSS_RTK 2; no SDK table
        // here is filled for the same constants.
        deviceProtocolMap = new int[EnumDeviceProtocol.values().length];
        try {
            deviceProtocolMap[EnumDeviceProtocol.SMART_RTK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            deviceProtocolMap[EnumDeviceProtocol.GNSS_RTK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The last table filled numbers six SDK constellations, GPS 1 through QZSS 6. The SDK
        // spells the type CONSTELLAION and one constant CAMPASE, and both are used as spelled.
        sdkSatelliteConstellationMap = new int[CHC_SATELLITE_CONSTELLAION.values().length];
        try {
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_SBAS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // QZSS takes 6, the last write of the static block. Once the block returns, class
            // initialization is complete, and every thread that later uses the class sees all
            // tables filled.
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkSatelliteConstellationMap[CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
