/*
 * Converts between the receiver SDK's CHC_ types and the app's own data classes in both
 * directions, as static methods with no shared state. Enum pairs go through map with two int
 * tables from EnumSwitchMap, one per enum, while index turns an SDK enum into a 0-based int for
 * fields the app keeps as numbers. Structure converters build a new target object and copy field
 * by field, calling the enum and boolean converters for nested values; most return null for a null
 * input, and the copy methods instead fill an object the caller passes. Booleans travel to the SDK
 * as the short 1 or 0, and any nonzero short reads back as true.
 */
package com.cyroto.gnssserver.convert;

import static com.cyroto.gnssserver.convert.EnumSwitchMap.*;

import com.chc.gnss.sdk.CHC_APNInfo;
import com.chc.gnss.sdk.CHC_AddressPort;
import com.chc.gnss.sdk.CHC_BASE_POWER;
import com.chc.gnss.sdk.CHC_BASE_WARNING;
import com.chc.gnss.sdk.CHC_BaseParams;
import com.chc.gnss.sdk.CHC_BasePositionInfo;
import com.chc.gnss.sdk.CHC_BasePositionInfoArray;
import com.chc.gnss.sdk.CHC_BoardInfo;
import com.chc.gnss.sdk.CHC_Buffer;
import com.chc.gnss.sdk.CHC_CMD;
import com.chc.gnss.sdk.CHC_CMDResponse;
import com.chc.gnss.sdk.CHC_COM_BAUDRATE;
import com.chc.gnss.sdk.CHC_CORSInfo;
import com.chc.gnss.sdk.CHC_CSDInfo;
import com.chc.gnss.sdk.CHC_Course;
import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_DIFF_MODULE_TYPE;
import com.chc.gnss.sdk.CHC_DataRoutingInfo;
import com.chc.gnss.sdk.CHC_DeviceLimit;
import com.chc.gnss.sdk.CHC_DopsInfo;
import com.chc.gnss.sdk.CHC_EBubbleInfo;
import com.chc.gnss.sdk.CHC_EXPIREDATA_ENUM;
import com.chc.gnss.sdk.CHC_ExpireDate;
import com.chc.gnss.sdk.CHC_ExpireDateEx;
import com.chc.gnss.sdk.CHC_FILE_RECORD_METHOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_RECORD_TIME_PERIOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.chc.gnss.sdk.CHC_FILE_RECORD_SURVEY_METHOD;
import com.chc.gnss.sdk.CHC_FILE_RECORD_TOTAL_MEMORY;
import com.chc.gnss.sdk.CHC_FIRMWARE_UPDATEING_STATUS;
import com.chc.gnss.sdk.CHC_FIRMWARE_UPDATE_STATUS;
import com.chc.gnss.sdk.CHC_FTP_SERVER;
import com.chc.gnss.sdk.CHC_FUNCTION_LIST;
import com.chc.gnss.sdk.CHC_FileRecordFileHeader;
import com.chc.gnss.sdk.CHC_FileRecordInfo;
import com.chc.gnss.sdk.CHC_FirmwareUpdateRemind;
import com.chc.gnss.sdk.CHC_GNSS_DATA_CONFIG_LIST;
import com.chc.gnss.sdk.CHC_GNSS_DIFF_TYPE;
import com.chc.gnss.sdk.CHC_GNSS_IO_ID;
import com.chc.gnss.sdk.CHC_GPRSInfo;
import com.chc.gnss.sdk.CHC_GSENSOR_CALIBRATE_TYPE;
import com.chc.gnss.sdk.CHC_GeoidModelInfo;
import com.chc.gnss.sdk.CHC_JT808Info;
import com.chc.gnss.sdk.CHC_MEASURE_HEIGHT_TYPE;
import com.chc.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.chc.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.chc.gnss.sdk.CHC_MagnetometerInfo;
import com.chc.gnss.sdk.CHC_ModemDialParams;
import com.chc.gnss.sdk.CHC_ModemDialStatus;
import com.chc.gnss.sdk.CHC_ModemSignal;
import com.chc.gnss.sdk.CHC_NETLINK_JT808_PROTOCOL;
import com.chc.gnss.sdk.CHC_NETWORK_PROTOCOL;
import com.chc.gnss.sdk.CHC_NETWORK_STATUS;
import com.chc.gnss.sdk.CHC_NMEAData;
import com.chc.gnss.sdk.CHC_NMEA_TYPE;
import com.chc.gnss.sdk.CHC_NetworkStatus;
import com.chc.gnss.sdk.CHC_OEM_TYPE;
import com.chc.gnss.sdk.CHC_POWER_STATUS;
import com.chc.gnss.sdk.CHC_PPKAntenaInfo;
import com.chc.gnss.sdk.CHC_PPKBasicInfo;
import com.chc.gnss.sdk.CHC_PPKPointInfo;
import com.chc.gnss.sdk.CHC_Position;
import com.chc.gnss.sdk.CHC_Position3DEx;
import com.chc.gnss.sdk.CHC_ProjectionInfo;
import com.chc.gnss.sdk.CHC_RADIO_PROTOCOL;
import com.chc.gnss.sdk.CHC_RADIO_SENSITIVITY;
import com.chc.gnss.sdk.CHC_RADIO_WORK_MODE_ENUM;
import com.chc.gnss.sdk.CHC_RECEIVER_TYPE;
import com.chc.gnss.sdk.CHC_RadioAdvanceProperty;
import com.chc.gnss.sdk.CHC_RadioCallSign;
import com.chc.gnss.sdk.CHC_RadioChannel;
import com.chc.gnss.sdk.CHC_RadioChannelArray;
import com.chc.gnss.sdk.CHC_RadioInfo;
import com.chc.gnss.sdk.CHC_ReceiverInfo;
import com.chc.gnss.sdk.CHC_SOLVE_STATUS;
import com.chc.gnss.sdk.CHC_SatelliteInfo;
import com.chc.gnss.sdk.CHC_SatelliteNumber;
import com.chc.gnss.sdk.CHC_SatellitePosition;
import com.chc.gnss.sdk.CHC_Time;
import com.chc.gnss.sdk.CHC_TransformInfo;
import com.chc.gnss.sdk.CHC_TransmissionInfo;
import com.chc.gnss.sdk.CHC_TransmissionInfoArray;
import com.chc.gnss.sdk.CHC_WIFIInfo;
import com.chc.gnss.sdk.CHC_WIFI_PASSWORD_TYPE;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.data.DataRecord;
import com.cyroto.gnssserver.data.receiver.ApnAuthType;
import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.data.receiver.NetlinkProtocol;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.gnss.data.receiver.AddressPort;
import com.cyroto.gnssserver.gnss.data.receiver.Agency;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePosition;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.BoardInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.DeviceLimit;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBasePower;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumCmdResponseStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumComputationIndicator;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffModuleType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordSurveyMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordTotalMemory;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareNewVersionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdateStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdatingStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFtpServer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGsensorCalibrateType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumHeightIndicator;
import com.cyroto.gnssserver.gnss.data.receiver.EnumHelmertMolodemskiQuality;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioWorkMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRecordTimeLenght;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSurveyTo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWifiPasswordType;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkAntenaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkBasicInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkPointInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkRecordFileHeaderInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioAdvanceProperty;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.StaticObserver;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收机SDK与应用数据之间的转换类。
 * Enum pairs go through the EnumSwitchMap tables: a constant's number in its own table picks the
 * constant of the other enum that holds the same number.
 */
public class SdkValueConverter {

    /**
     * Looks a constant up in fromTable and returns the constant of {@code to} that holds the same
     * number in toTable. With no toTable, {@code to} lists the constants in table order (number 1
     * first). Null, and constants the table does not list, give the fallback.
     */
    static <T extends Enum<T>> T map(Enum<?> value, int[] fromTable, T[] to, int[] toTable, T fallback) {
        // A null constant has no ordinal to look up, so it goes straight to the fallback; callers
        // that pass a null fallback therefore get null back for null input.
        if (value == null) {
            return fallback;
        }
        // fromTable is indexed by ordinal, so it needs an entry for every constant of the source
        // enum; a shorter table throws ArrayIndexOutOfBoundsException here instead of falling
        // back.
        int code = fromTable[value.ordinal()];
        // Numbers start at 1, so zero or a negative entry marks a constant the pairing leaves out,
        // and it gets the fallback.
        if (code <= 0) {
            return fallback;
        }
        if (toTable == null) {
            // Without toTable the number is a 1-based position in to: in toExpireStatus, number 2
            // picks to[1], NOT_EXPIRED, and a number past the end of to gives the fallback rather
            // than an exception.
            return code <= to.length ? to[code - 1] : fallback;
        }
        // Linear search in the order of to for the first constant whose own number matches; if two
        // target constants share a number the earlier one wins, and if none matches the fallback
        // is returned.
        for (T t : to) {
            // toTable is indexed by the target's ordinal, so it needs an entry for every constant
            // of T, just as fromTable does for the source enum.
            if (toTable[t.ordinal()] == code) {
                return t;
            }
        }
        return fallback;
    }

    /**
     * Position of the constant in its table, from 0; -1 for null or an unlisted constant. Used
     * where the app side keeps the value as an int.
     */
    static int index(Enum<?> value, int[] table) {
        // A constant holding number n reads as n - 1, so one holding 1 gives 0 and one holding 3
        // gives 2; an unlisted constant holds 0 and so gives -1, the same as null.
        return value == null ? -1 : table[value.ordinal()] - 1;
    }

    // ---- primitives

    public static short toSdk(boolean value) {
        // true is 1 and false 0; toShort and toHasParam below are this same conversion under other
        // names, so all three stay in step.
        return (short) (value ? 1 : 0);
    }

    public static short toShort(boolean value) {
        return toSdk(value);
    }

    public static short toHasParam(boolean hasParam) {
        return toSdk(hasParam);
    }

    /**
     * Any nonzero short reads as true, so 2 or -1 from the SDK are true as well, and sending them
     * back through toSdk(boolean) turns them into 1.
     */
    public static boolean toBoolean(short value) {
        return value != 0;
    }

    // ---- enums, app to SDK

    public static CHC_DATA_FREQUENCY toSdk(EnumDataFrequency value) {
        // Enum converters toward the SDK: each passes the app value's table as fromTable and the
        // SDK enum's table as toTable, so the two enums are matched by the number they share, not
        // by ordinal or name; null or unlisted values give the named SDK default.
        return map(value, dataFrequencyMap, CHC_DATA_FREQUENCY.values(), sdkDataFrequencyMap,
                CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_OFF);
    }

    public static CHC_RADIO_PROTOCOL toSdk(EnumRadioProtocol value) {
        // Null or unlisted radio protocols go out as CHC_RADIO_PROTOCOL_CHC; toRadioInfo maps back
        // the other way with RADIO_PROTOCOL_CHC as its fallback.
        return map(value, radioProtocolMap, CHC_RADIO_PROTOCOL.values(), sdkRadioProtocolMap,
                CHC_RADIO_PROTOCOL.CHC_RADIO_PROTOCOL_CHC);
    }

    public static CHC_RADIO_SENSITIVITY toSdk(EnumSensitivity value) {
        // Sensitivity falls back to HIGH both here and in the reverse mapping inside toRadioInfo.
        return map(value, sensitivityMap, CHC_RADIO_SENSITIVITY.values(), sdkRadioSensitivityMap,
                CHC_RADIO_SENSITIVITY.CHC_RADIO_SENSITIVITY_HIGH);
    }

    public static CHC_MODEM_COMMUNICATION_MODE toSdk(EnumModemCommunicationMode value) {
        return map(value, modemCommunicationModeMap, CHC_MODEM_COMMUNICATION_MODE.values(),
                sdkModemCommunicationModeMap, CHC_MODEM_COMMUNICATION_MODE.CHC_MODEM_COMMUNICATION_MODE_GPRS);
    }

    public static CHC_GNSS_IO_ID toSdk(EnumGnssIoId value) {
        // A null or unlisted port becomes CHC_GNSS_IO_ID_CURRENT, while the reverse, toGnssIoId,
        // falls back to GNSS_IO_ID_NONE instead, so the defaults differ by direction.
        return map(value, gnssIoIdMap, CHC_GNSS_IO_ID.values(), sdkGnssIoIdMap,
                CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_CURRENT);
    }

    public static CHC_MODEM_BAND_MODE toSdk(EnumModemBandMode value) {
        return map(value, modemBandModeMap, CHC_MODEM_BAND_MODE.values(), sdkModemBandModeMap,
                CHC_MODEM_BAND_MODE.CHC_MODEM_BAND_MODE_NONE);
    }

    public static CHC_COM_BAUDRATE toSdk(EnumBaudrate value) {
        // An unlisted app baud rate goes out as 115200, but toBaudrate gives null for an unlisted
        // SDK one.
        return map(value, baudrateMap, CHC_COM_BAUDRATE.values(), sdkComBaudrateMap,
                CHC_COM_BAUDRATE.CHC_COM_BAUDRATE_115200);
    }

    public static CHC_GNSS_DIFF_TYPE toSdk(EnumDiffFormat value) {
        // Outgoing diff format defaults to AUTO, while every reverse diff-format converter below
        // falls back to null.
        return map(value, diffFormatMap, CHC_GNSS_DIFF_TYPE.values(), sdkGnssDiffTypeMap,
                CHC_GNSS_DIFF_TYPE.CHC_GNSS_DIFF_TYPE_AUTO);
    }

    public static CHC_FUNCTION_LIST toSdk(EnumExpireFunctionType value) {
        return map(value, expireFunctionTypeMap, CHC_FUNCTION_LIST.values(), sdkFunctionListMap,
                CHC_FUNCTION_LIST.CHC_FUNCTION_RTK_DEVICE);
    }

    public static CHC_GSENSOR_CALIBRATE_TYPE toSdk(EnumGsensorCalibrateType value) {
        // With toTable null, the SDK constants are picked in declaration order by the app number,
        // and with a null fallback an unlisted or null value comes back as null; the next three
        // converters work the same way.
        return map(value, gsensorCalibrateTypeMap, CHC_GSENSOR_CALIBRATE_TYPE.values(), null, null);
    }

    public static CHC_DIFF_MODULE_TYPE toSdk(EnumDiffModuleType value) {
        return map(value, diffModuleTypeMap, CHC_DIFF_MODULE_TYPE.values(), null, null);
    }

    public static CHC_RADIO_WORK_MODE_ENUM toSdk(EnumRadioWorkMode value) {
        return map(value, radioWorkModeMap, CHC_RADIO_WORK_MODE_ENUM.values(), null, null);
    }

    public static CHC_FIRMWARE_UPDATE_STATUS toSdk(EnumFirmwareUpdateStatus value) {
        // Same shape as the three above: declaration order of CHC_FIRMWARE_UPDATE_STATUS decides
        // the result, and null comes back for null or unlisted input.
        return map(value, firmwareUpdateStatusMap, CHC_FIRMWARE_UPDATE_STATUS.values(), null, null);
    }

    /**
     * The four converters from here are package-private; in this class they serve toSdk(GprsInfo),
     * toSdk(ReceiverWifiInfo), toSdk(BaseParams), toSdk(PpkAntenaInfo) and toSdk(DataRecord).
     */
    static CHC_NETWORK_PROTOCOL toSdk(EnumNetworkProtocol value) {
        return map(value, networkProtocolMap, CHC_NETWORK_PROTOCOL.values(), sdkNetworkProtocolMap,
                CHC_NETWORK_PROTOCOL.CHC_NETWORK_PROTOCOL_NTRIP_ROVER);
    }

    static CHC_WIFI_PASSWORD_TYPE toSdk(EnumWifiPasswordType value) {
        return map(value, wifiPasswordTypeMap, CHC_WIFI_PASSWORD_TYPE.values(), sdkWifiPasswordTypeMap,
                CHC_WIFI_PASSWORD_TYPE.CHC_WIFI_PASSWORD_TYPE_NONE);
    }

    static CHC_MEASURE_HEIGHT_TYPE toSdk(EnumSurveyTo value) {
        // Null or unlisted survey targets are sent as the phase centre, matching the fallback of
        // toSurveyTo in the reverse direction.
        return map(value, surveyToMap, CHC_MEASURE_HEIGHT_TYPE.values(), sdkMeasureHeightTypeMap,
                CHC_MEASURE_HEIGHT_TYPE.CHC_MEASURE_HEIGHT_PHASE_CENTER);
    }

    static CHC_NETLINK_JT808_PROTOCOL toSdk(NetlinkProtocol value) {
        return map(value, netlinkProtocolMap, CHC_NETLINK_JT808_PROTOCOL.values(), sdkNetlinkJt808ProtocolMap,
                CHC_NETLINK_JT808_PROTOCOL.CHC_NETLINK_JT808_PROTOCOL_NONE);
    }

    public static CHC_OEM_TYPE toOemType(DeviceInfo deviceInfo) {
        // A null device and a device whose OEM type is null both reach map as null and so both get
        // CHC_OEM_TYPE_AUTO.
        return map(deviceInfo == null ? null : deviceInfo.getEnumOemType(), oemTypeMap, CHC_OEM_TYPE.values(),
                sdkOemTypeMap, CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO);
    }

    /**
     * SMART_RTK devices are smart GNSS receivers and GNSS_RTK devices the maker's own; anything
     * else (the phone's GPS, demo, unknown) is read directly by the PDA.
     */
    public static CHC_RECEIVER_TYPE toReceiverType(DeviceInfo deviceInfo) {
        EnumDeviceProtocol protocol = deviceInfo == null ? null : deviceInfo.getDevProtocol();
        // The raw number from deviceProtocolMap picks the SDK type per case instead of pairing two
        // tables through map; a null device or protocol counts as 0 and, like any number other
        // than 1 or 2, lands in default.
        switch (protocol == null ? 0 : deviceProtocolMap[protocol.ordinal()]) {
            case 1:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS;
            case 2:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC;
            default:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
        }
    }

    public static boolean isDirectReceiverType(CHC_RECEIVER_TYPE type) {
        // Reads the SDK type's number from sdkReceiverTypeMap and answers true only for numbers 1
        // and 2; null counts as 0 and gives false.
        int code = type == null ? 0 : sdkReceiverTypeMap[type.ordinal()];
        return code == 1 || code == 2;
    }

    // ---- enums, SDK to app

    public static EnumDataFrequency toDataFrequency(CHC_DATA_FREQUENCY value) {
        // SDK-to-app converters mirror the ones above with the tables swapped, the SDK table as
        // fromTable and the app table as toTable; a value that round-trips comes back unchanged
        // only if both tables list it.
        return map(value, sdkDataFrequencyMap, EnumDataFrequency.values(), dataFrequencyMap,
                EnumDataFrequency.DATA_FREQUENCY_OFF);
    }

    /**
     * One entry per slot; empty slots read as OFF.
     */
    public static EnumDataFrequency[] toDataFrequencyArray(CHC_DATA_FREQUENCY[] values) {
        // A null array gives an empty array rather than null; each element, null included, goes
        // through toDataFrequency, so the result has the same length and slot positions as the
        // input.
        EnumDataFrequency[] result = new EnumDataFrequency[values == null ? 0 : values.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = toDataFrequency(values[i]);
        }
        return result;
    }

    /**
     * Empty slots are skipped.
     */
    public static List<EnumDataFrequency> toDataFrequencyList(CHC_DATA_FREQUENCY[] values) {
        // Unlike the array form, positions are not kept: {A, null, B} gives a list of two; a null
        // array gives an empty list, never null.
        List<EnumDataFrequency> result = new ArrayList<>();
        if (values != null) {
            for (CHC_DATA_FREQUENCY value : values) {
                if (value != null) {
                    result.add(toDataFrequency(value));
                }
            }
        }
        return result;
    }

    public static EnumNmeaType toNmeaType(CHC_NMEA_TYPE value) {
        // Null or unlisted NMEA types read as NMEA_TYPE_NONE, the same default toSdk(NmeaData)
        // uses toward the SDK.
        return map(value, sdkNmeaTypeMap, EnumNmeaType.values(), nmeaTypeMap, EnumNmeaType.NMEA_TYPE_NONE);
    }

    public static EnumDiffFormat toDiffFormat(CHC_GNSS_DIFF_TYPE value) {
        // Null fallback: a null or unlisted SDK diff type gives null, and toInRadioDiffFormat,
        // toOutRadioDiffFormat and toNetDiffFormat inherit that, as do toBaseParams and
        // toBoardInfo.
        return map(value, sdkGnssDiffTypeMap, EnumDiffFormat.values(), diffFormatMap, null);
    }

    public static EnumDiffFormat toInRadioDiffFormat(CHC_GNSS_DIFF_TYPE value) {
        // The three named variants share one table and one result; none of them tells radio in,
        // radio out and network apart.
        return toDiffFormat(value);
    }

    public static EnumDiffFormat toOutRadioDiffFormat(CHC_GNSS_DIFF_TYPE value) {
        return toDiffFormat(value);
    }

    public static EnumDiffFormat toNetDiffFormat(CHC_GNSS_DIFF_TYPE value) {
        return toDiffFormat(value);
    }

    public static EnumGnssIoId toGnssIoId(CHC_GNSS_IO_ID value) {
        // Null or unlisted SDK ports read as GNSS_IO_ID_NONE; toGnssDataConfigList relies on this.
        return map(value, sdkGnssIoIdMap, EnumGnssIoId.values(), gnssIoIdMap, EnumGnssIoId.GNSS_IO_ID_NONE);
    }

    public static EnumBaudrate toBaudrate(CHC_COM_BAUDRATE value) {
        // An unlisted or null SDK baud rate comes back as null rather than a default, so callers
        // have to check before using it.
        return map(value, sdkComBaudrateMap, EnumBaudrate.values(), baudrateMap, null);
    }

    public static EnumModemCommunicationMode toModemCommunicationMode(CHC_MODEM_COMMUNICATION_MODE value) {
        // Null fallback here as well, while toSdk(EnumModemCommunicationMode) falls back to GPRS
        // going the other way.
        return map(value, sdkModemCommunicationModeMap, EnumModemCommunicationMode.values(),
                modemCommunicationModeMap, null);
    }

    public static EnumModemBandMode toModemBandMode(CHC_MODEM_BAND_MODE value) {
        return map(value, sdkModemBandModeMap, EnumModemBandMode.values(), modemBandModeMap,
                EnumModemBandMode.MODEM_BAND_MODE_NONE);
    }

    public static EnumFileRecordStatus toFileRecordStatus(CHC_FILE_RECORD_STATUS value) {
        // These status converters pass no toTable, so the app enum is taken in declaration order
        // by the SDK number; reordering the app enum's constants changes which one each SDK value
        // gives.
        return map(value, sdkFileRecordStatusMap, EnumFileRecordStatus.values(), null,
                EnumFileRecordStatus.FILE_RECORD_STATUS_ERR);
    }

    public static EnumPowerStatus toPowerStatus(CHC_POWER_STATUS value) {
        // Declaration order of EnumPowerStatus decides the result; null or unlisted gives
        // POWER_STATUS_NONE.
        return map(value, sdkPowerStatusMap, EnumPowerStatus.values(), null, EnumPowerStatus.POWER_STATUS_NONE);
    }

    public static EnumNetworkStatus toNetworkStatusEnum(CHC_NETWORK_STATUS value) {
        // Declaration order of EnumNetworkStatus decides the result, with UNCONNECTED as the
        // fallback; toNetworkStatus uses this.
        return map(value, sdkNetworkStatusMap, EnumNetworkStatus.values(), null,
                EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED);
    }

    public static EnumBaseWarning toBaseWarning(CHC_BASE_WARNING value) {
        // Declaration order of EnumBaseWarning decides the result; null or unlisted gives
        // BASE_WARNING_NONE.
        return map(value, sdkBaseWarningMap, EnumBaseWarning.values(), null, EnumBaseWarning.BASE_WARNING_NONE);
    }

    public static EnumBasePower toPowerMode(CHC_BASE_POWER value) {
        // Declaration order of EnumBasePower decides the result; null or unlisted gives
        // BASE_POWER_NONE_SUPPORT.
        return map(value, sdkBasePowerMap, EnumBasePower.values(), null, EnumBasePower.BASE_POWER_NONE_SUPPORT);
    }

    public static EnumFirmwareUpdatingStatus toFirmwareUpdatingStatus(CHC_FIRMWARE_UPDATEING_STATUS value) {
        // Declaration order of EnumFirmwareUpdatingStatus decides the result; null or unlisted
        // gives its NONE constant.
        return map(value, sdkFirmwareUpdatingStatusMap, EnumFirmwareUpdatingStatus.values(), null,
                EnumFirmwareUpdatingStatus.CHC_FIRMWARE_UPDATING_NONE);
    }

    public static EnumSolveStatus toSolveStatus(CHC_SOLVE_STATUS value) {
        // Declaration order of EnumSolveStatus decides the result; BaseConverter.convert and
        // toPositionInfo both come through here.
        return map(value, sdkSolveStatusMap, EnumSolveStatus.values(), null, EnumSolveStatus.SOLVE_STATUS_NONE);
    }

    static EnumNetworkProtocol toNetworkProtocol(CHC_NETWORK_PROTOCOL value) {
        // Null fallback, the reverse of toSdk(EnumNetworkProtocol), which defaults to NTRIP_ROVER;
        // toGprsInfo can therefore carry a null protocol.
        return map(value, sdkNetworkProtocolMap, EnumNetworkProtocol.values(), networkProtocolMap, null);
    }

    static EnumSurveyTo toSurveyTo(CHC_MEASURE_HEIGHT_TYPE value) {
        // Null or unlisted SDK values read as the phase centre, the same default the outgoing
        // direction uses.
        return map(value, sdkMeasureHeightTypeMap, EnumSurveyTo.values(), surveyToMap,
                EnumSurveyTo.CHC_MEASURE_HEIGHT_PHASE_CENTER);
    }

    static EnumExpireFunctionType toExpireFunctionType(CHC_FUNCTION_LIST value) {
        // Null or unlisted functions read as FUNCTION_RTK_DEVICE; toExpireDateEx uses this.
        return map(value, sdkFunctionListMap, EnumExpireFunctionType.values(), expireFunctionTypeMap,
                EnumExpireFunctionType.FUNCTION_RTK_DEVICE);
    }

    static EnumExpireStatus toExpireStatus(CHC_EXPIREDATA_ENUM value) {
        // The target array fixes the numbering: SDK number 1 gives SEARCHING, 2 NOT_EXPIRED, 3
        // NO_EXPIRE and 4 EXPIRED; higher numbers, unlisted constants and null all give SEARCHING.
        return map(value, sdkExpiredataEnumMap, new EnumExpireStatus[]{EnumExpireStatus.SEARCHING,
                EnumExpireStatus.NOT_EXPIRED, EnumExpireStatus.NO_EXPIRE, EnumExpireStatus.EXPIRED}, null,
                EnumExpireStatus.SEARCHING);
    }

    // ---- structures, app to SDK

    public static CHC_RadioCallSign toSdk(DataRadioCallsign value) {
        // Structure converters toward the SDK: each returns null for null input and otherwise
        // fills a new SDK object field by field, converting nested enums and booleans on the way.
        if (value == null) {
            return null;
        }
        CHC_RadioCallSign sdkValue = new CHC_RadioCallSign();
        // The enable flag goes out as 1 or 0; toRadioInfo reads it back with toBoolean, so any
        // nonzero SDK value returns as enabled.
        sdkValue.setEnable(toSdk(value.isEnable()));
        sdkValue.setCallsign(value.getCallsign());
        sdkValue.setInterval(value.getInterval());
        return sdkValue;
    }

    public static CHC_ModemDialParams toSdk(ModemDialParams value) {
        if (value == null) {
            return null;
        }
        CHC_ModemDialParams sdkValue = new CHC_ModemDialParams();
        sdkValue.setApn(value.getApn());
        sdkValue.setUserName(value.getUserName());
        sdkValue.setPassword(value.getPassword());
        return sdkValue;
    }

    public static CHC_GPRSInfo toSdk(GprsInfo value) {
        if (value == null) {
            return null;
        }
        CHC_GPRSInfo sdkValue = new CHC_GPRSInfo();
        // The protocol goes through toSdk(EnumNetworkProtocol), so a null app protocol is sent as
        // NTRIP_ROVER rather than as null.
        sdkValue.setProtocol(toSdk(value.getProtocol()));
        sdkValue.setIp(value.getIp());
        sdkValue.setPort(value.getPort());
        sdkValue.setUserName(value.getUserName());
        sdkValue.setPassword(value.getPassword());
        sdkValue.setMountPoint(value.getMountPoint());
        return sdkValue;
    }

    public static CHC_CORSInfo toSdk(CorsInfo value) {
        if (value == null) {
            return null;
        }
        CHC_CORSInfo sdkValue = new CHC_CORSInfo();
        sdkValue.setAddress(value.getAddress());
        sdkValue.setPort(value.getPort());
        sdkValue.setUserName(value.getUserName());
        sdkValue.setPassword(value.getPassword());
        sdkValue.setMountPoint(value.getMountPoint());
        return sdkValue;
    }

    public static CHC_CSDInfo toSdk(CsdInfo value) {
        if (value == null) {
            return null;
        }
        CHC_CSDInfo sdkValue = new CHC_CSDInfo();
        sdkValue.setPhoneNumber(value.getPhoneNumber());
        return sdkValue;
    }

    public static CHC_APNInfo toSdk(ApnInfo value) {
        if (value == null) {
            return null;
        }
        CHC_APNInfo sdkValue = new CHC_APNInfo();
        sdkValue.setApn(value.getApn());
        sdkValue.setUserName(value.getUsername());
        sdkValue.setPassword(value.getPassword());
        // A null auth type is sent as 0; otherwise the type's own code is used, and toApnInfo
        // turns it back through ApnAuthType.fromCode.
        sdkValue.setAuthType(value.getAuthType() == null ? 0 : value.getAuthType().getCode());
        return sdkValue;
    }

    public static CHC_JT808Info toSdk(DataRecord value) {
        if (value == null) {
            return null;
        }
        CHC_JT808Info sdkValue = new CHC_JT808Info();
        sdkValue.setIp(value.getIp());
        sdkValue.setPort(value.getPort());
        // A null or unlisted frequency is sent as CHC_DATA_FREQUENCY_OFF.
        sdkValue.setFrequency(toSdk(value.getFrequency()));
        sdkValue.setRemark(value.getRemark());
        // The protocol goes through toSdk(NetlinkProtocol), so null is sent as the NONE protocol.
        sdkValue.setProtocol(toSdk(value.getProtocol()));
        // The enabled flag passes through without boolean conversion, and toDataRecord reads it
        // back the same way.
        sdkValue.setEnable(value.getEnabledFlag());
        return sdkValue;
    }

    public static CHC_WIFIInfo toSdk(ReceiverWifiInfo value) {
        if (value == null) {
            return null;
        }
        CHC_WIFIInfo sdkValue = new CHC_WIFIInfo();
        sdkValue.setSsid(value.getSsid());
        sdkValue.setPassword(value.getPassword());
        // A null or unlisted password type is sent as CHC_WIFI_PASSWORD_TYPE_NONE.
        sdkValue.setPasswordType(toSdk(value.getPasswordType()));
        return sdkValue;
    }

    /**
     * The elevation and PDOP masks read back from the result are what the controller stores.
     */
    public static CHC_BaseParams toSdk(BaseParams value) {
        if (value == null) {
            return null;
        }
        CHC_BaseParams sdkValue = new CHC_BaseParams();
        sdkValue.setPort(value.getPort());
        sdkValue.setBaudrate(value.getBaudrate());
        // Auto start goes out as 1 or 0.
        sdkValue.setAutoStart(toSdk(value.isAutoStart()));
        // A null or unlisted diff format is sent as AUTO, but toBaseParams reads an unlisted SDK
        // value back as null.
        sdkValue.setDiffType(toSdk(value.getEnumDiffFormat()));
        sdkValue.setElevMask(value.getElevateAngle());
        // If the app's PDOP mask holds a fraction, the cast to long truncates it toward zero, so
        // 2.7 would go out as 2.
        sdkValue.setPdopMask((long) value.getPdopMask());
        sdkValue.setLat(value.getLat());
        sdkValue.setLon(value.getLon());
        sdkValue.setHeight(value.getHeight());
        sdkValue.setMeasureHeight(value.getMeasuerHeight());
        // A null or unlisted survey target is sent as the phase centre.
        sdkValue.setMeasureHeightType(toSdk(value.getEnumSurveyTo()));
        return sdkValue;
    }

    public static CHC_BasePositionInfo toSdk(BasePositionInfo value) {
        if (value == null) {
            return null;
        }
        CHC_BasePositionInfo sdkValue = new CHC_BasePositionInfo();
        // The slot index is copied as given, with no range check, and toBasePositionInfoArray
        // copies it back the same way.
        sdkValue.setIndex(value.getIndex());
        sdkValue.setName(value.getName());
        sdkValue.setLatitude(value.getLatitude());
        sdkValue.setLongitude(value.getLongitude());
        sdkValue.setHeight(value.getHeight());
        return sdkValue;
    }

    public static CHC_DataRoutingInfo toSdk(DataRoutingInfo value) {
        if (value == null) {
            return null;
        }
        CHC_DataRoutingInfo sdkValue = new CHC_DataRoutingInfo();
        // Source and target ports both go through toSdk(EnumGnssIoId), so either one null or
        // unlisted becomes CHC_GNSS_IO_ID_CURRENT.
        sdkValue.setSourceIoId(toSdk(value.getSourceIoId()));
        sdkValue.setTargetIoId(toSdk(value.getTargetIoId()));
        // Enable goes out as 1 or 0.
        sdkValue.setEnable(toSdk(value.isEnable()));
        return sdkValue;
    }

    public static CHC_NMEAData toSdk(NmeaData value) {
        if (value == null) {
            return null;
        }
        CHC_NMEAData sdkValue = new CHC_NMEAData();
        // This class has no separate toSdk for the NMEA type, so map is called directly with the
        // app table as fromTable; null or unlisted types become CHC_NMEA_TYPE_NONE.
        sdkValue.setNmeaType(map(value.getChcEmNmeaType(), nmeaTypeMap, CHC_NMEA_TYPE.values(), sdkNmeaTypeMap,
                CHC_NMEA_TYPE.CHC_NMEA_TYPE_NONE));
        // A null or unlisted frequency is sent as OFF.
        sdkValue.setFrequency(toSdk(value.getEnumDataFrequency()));
        return sdkValue;
    }

    public static CHC_PPKBasicInfo toSdk(PpkBasicInfo value) {
        if (value == null) {
            return null;
        }
        CHC_PPKBasicInfo sdkValue = new CHC_PPKBasicInfo();
        sdkValue.setFileName(value.getFileName());
        // The PPK recording frequency also defaults to OFF when null or unlisted.
        sdkValue.setFrequency(toSdk(value.getFrequency()));
        return sdkValue;
    }

    public static CHC_PPKAntenaInfo toSdk(PpkAntenaInfo value) {
        if (value == null) {
            return null;
        }
        CHC_PPKAntenaInfo sdkValue = new CHC_PPKAntenaInfo();
        sdkValue.setAntennaName(value.getAntennaName());
        sdkValue.setAntennaHeight(value.getAntennaHeight());
        // The survey target defaults to the phase centre, as in toSdk(BaseParams).
        sdkValue.setMeasureHeightType(toSdk(value.getSurveyTo()));
        return sdkValue;
    }

    public static CHC_PPKPointInfo toSdk(PpkPointInfo value) {
        if (value == null) {
            return null;
        }
        CHC_PPKPointInfo sdkValue = new CHC_PPKPointInfo();
        sdkValue.setPointName(value.getPointName());
        // The point name length is copied from the app object and not worked out from the name
        // here, so the two have to be kept consistent by whoever fills PpkPointInfo.
        sdkValue.setPointNameLength(value.getPointNameLength());
        return sdkValue;
    }

    public static CHC_FileRecordFileHeader toFileRecordFileHeader(PpkRecordFileHeaderInfo value) {
        if (value == null) {
            return null;
        }
        // The file header takes only the point name, antenna name and antenna height.
        CHC_FileRecordFileHeader sdkValue = new CHC_FileRecordFileHeader();
        sdkValue.setPointName(value.getPointName());
        sdkValue.setAntennaName(value.getAntennaName());
        sdkValue.setAntennaHeight(value.getAntennaHeight());
        return sdkValue;
    }

    public static CHC_DeviceLimit toNativeDeviceLimit(DeviceLimit value) {
        if (value == null) {
            return null;
        }
        CHC_DeviceLimit sdkValue = new CHC_DeviceLimit();
        // Allow connect goes out as 1 or 0; the PN is copied as given.
        sdkValue.setAllowConnect(toSdk(value.isAllowConnect()));
        sdkValue.setPn(value.getPn());
        return sdkValue;
    }

    public static CHC_AddressPort toAddressPort(AddressPort value) {
        if (value == null) {
            return null;
        }
        CHC_AddressPort sdkValue = new CHC_AddressPort();
        sdkValue.setAddress(value.getAddress());
        sdkValue.setPort(value.getPort());
        return sdkValue;
    }

    public static CHC_TransmissionInfo toChcTransmissionInfo(TransmissionInfo value) {
        if (value == null) {
            return null;
        }
        CHC_TransmissionInfo sdkValue = new CHC_TransmissionInfo();
        // Command id and payload are set as given; toTransmissionInfoArray reads the same two
        // fields back.
        sdkValue.setCmdId(value.getCmdId());
        sdkValue.setData(value.getData());
        return sdkValue;
    }

    public static CHC_FileRecordInfo toSdk(FileRecordInfo value) {
        if (value == null) {
            return null;
        }
        CHC_FileRecordInfo sdkValue = new CHC_FileRecordInfo();
        // FileRecordInfo is read through its public fields, while most app classes here are read
        // through getters.
        sdkValue.setName(value.name);
        sdkValue.setAnteType(value.anteType);
        sdkValue.setAntHeight(value.antHeight);
        sdkValue.setPointName(value.pointName);
        sdkValue.setPointNameLength(value.pointNameLength);
        // Each boolean field goes out as 1 or 0; toFileRecordInfo reads them back with toBoolean.
        sdkValue.setCycleStorage(toSdk(value.cycleStorage));
        sdkValue.setStartTimeEnable(toSdk(value.startTimeEnable));
        sdkValue.setStartHour(value.startHour);
        sdkValue.setStartMinute(value.startMinute);
        sdkValue.setDuration(value.duration);
        sdkValue.setStartDateEnable(toSdk(value.startDateEnable));
        sdkValue.setStartYear(value.startYear);
        sdkValue.setStartMonth(value.startMonth);
        sdkValue.setStartDay(value.startDay);
        sdkValue.setHcnFmt(toSdk(value.hcnFmt));
        // rinexFmt is set without boolean conversion in both directions, unlike the other format
        // flags beside it.
        sdkValue.setRinexFmt(value.rinexFmt);
        sdkValue.setRinexdFmt(toSdk(value.rinexdFmt));
        sdkValue.setHrcFmt(toSdk(value.hrcFmt));
        sdkValue.setHcmFmt(toSdk(value.hcmFmt));
        sdkValue.setBinexFmt(toSdk(value.binexFmt));
        sdkValue.setInternalMemory(toSdk(value.internalMemory));
        // Observer and agency are reduced to their names; a null holder sends a null name.
        sdkValue.setObserver(value.observer == null ? null : value.observer.getName());
        sdkValue.setAgency(value.agency == null ? null : value.agency.getName());
        // map is called directly with the app table first; a null or unlisted method is sent as
        // MANUAL.
        sdkValue.setMethod(map(value.method, fileRecordMethodMap, CHC_FILE_RECORD_METHOD.values(),
                sdkFileRecordMethodMap, CHC_FILE_RECORD_METHOD.CHC_FILE_RECORD_METHOD_MANUAL));
        // A null or unlisted FTP push channel is sent as CHC_FTP_SERVER_NONE.
        sdkValue.setFtpPushChannel(map(value.ftpPushChannel, ftpServerMap, CHC_FTP_SERVER.values(),
                sdkFtpServerMap, CHC_FTP_SERVER.CHC_FTP_SERVER_NONE));
        // The sample frequency defaults to OFF when null or unlisted.
        sdkValue.setSampleFreq(toSdk(value.sampleFreq));
        // A null or unlisted recording period is sent as the MANUAL period.
        sdkValue.setTimePeriod(map(value.timePeriod, recordTimeLenghtMap,
                CHC_FILE_RECORD_RECORD_TIME_PERIOD.values(), sdkFileRecordRecordTimePeriodMap,
                CHC_FILE_RECORD_RECORD_TIME_PERIOD.CHC_FILE_RECORD_RECORD_TIME_PERIOD_MANUAL));
        // A null or unlisted total memory is sent as 64M.
        sdkValue.setTotalMemory(map(value.totalMemory, fileRecordTotalMemoryMap,
                CHC_FILE_RECORD_TOTAL_MEMORY.values(), sdkFileRecordTotalMemoryMap,
                CHC_FILE_RECORD_TOTAL_MEMORY.CHC_FILE_RECORD_TOTAL_MEMORY_64M));
        // A null or unlisted survey method is sent as the phase centre.
        sdkValue.setSurveyMethod(map(value.surveyMethod, fileRecordSurveyMethodMap,
                CHC_FILE_RECORD_SURVEY_METHOD.values(), sdkFileRecordSurveyMethodMap,
                CHC_FILE_RECORD_SURVEY_METHOD.CHC_FILE_RECORD_SURVEY_METHOD_PHASE_CENTER));
        sdkValue.setElevMask(value.elevMask);
        // Clock sharp and single sampling go out as 1 or 0 like the other flags.
        sdkValue.setClockSharp(toSdk(value.clockSharp));
        sdkValue.setSingleSampling(toSdk(value.singleSampling));
        sdkValue.setRecordId(value.recordId);
        // memeryStorage is copied as is, with no conversion, and read back the same way.
        sdkValue.setMemeryStorage(value.memeryStorage);
        return sdkValue;
    }

    // ---- structures, SDK to app

    public static FileRecordInfo toFileRecordInfo(CHC_FileRecordInfo sdkValue) {
        // Mirrors toSdk(FileRecordInfo): each field is read back through the reverse converter, so
        // a round trip keeps listed values and turns unlisted enum values into the same defaults
        // used going out.
        if (sdkValue == null) {
            return null;
        }
        FileRecordInfo value = new FileRecordInfo();
        value.name = sdkValue.getName();
        value.anteType = sdkValue.getAnteType();
        value.antHeight = sdkValue.getAntHeight();
        value.pointName = sdkValue.getPointName();
        value.pointNameLength = sdkValue.getPointNameLength();
        // Any nonzero short reads as true for every flag in this block.
        value.cycleStorage = toBoolean(sdkValue.getCycleStorage());
        value.startTimeEnable = toBoolean(sdkValue.getStartTimeEnable());
        value.startHour = sdkValue.getStartHour();
        value.startMinute = sdkValue.getStartMinute();
        value.duration = sdkValue.getDuration();
        value.startDateEnable = toBoolean(sdkValue.getStartDateEnable());
        value.startYear = sdkValue.getStartYear();
        value.startMonth = sdkValue.getStartMonth();
        value.startDay = sdkValue.getStartDay();
        value.hcnFmt = toBoolean(sdkValue.getHcnFmt());
        value.rinexFmt = sdkValue.getRinexFmt();
        value.rinexdFmt = toBoolean(sdkValue.getRinexdFmt());
        value.hrcFmt = toBoolean(sdkValue.getHrcFmt());
        value.hcmFmt = toBoolean(sdkValue.getHcmFmt());
        value.binexFmt = toBoolean(sdkValue.getBinexFmt());
        value.internalMemory = toBoolean(sdkValue.getInternalMemory());
        // When the SDK name is null the observer is left as the new FileRecordInfo holds it; a
        // non-null name gets a fresh holder carrying only that name.
        if (sdkValue.getObserver() != null) {
            value.observer = new StaticObserver();
            value.observer.setName(sdkValue.getObserver());
        }
        // Agency follows the same rule as observer.
        if (sdkValue.getAgency() != null) {
            value.agency = new Agency();
            value.agency.setName(sdkValue.getAgency());
        }
        // Unlisted or null methods read as MANUAL, matching the outgoing default.
        value.method = map(sdkValue.getMethod(), sdkFileRecordMethodMap, EnumFileRecordMethod.values(),
                fileRecordMethodMap, EnumFileRecordMethod.FILE_RECORD_METHOD_MANUAL);
        value.ftpPushChannel = map(sdkValue.getFtpPushChannel(), sdkFtpServerMap, EnumFtpServer.values(),
                ftpServerMap, EnumFtpServer.FTP_SERVER_NONE);
        // The sample frequency reads back as OFF when null or unlisted.
        value.sampleFreq = toDataFrequency(sdkValue.getSampleFreq());
        // Unlisted or null periods read as TIME_MANUAL.
        value.timePeriod = map(sdkValue.getTimePeriod(), sdkFileRecordRecordTimePeriodMap,
                EnumRecordTimeLenght.values(), recordTimeLenghtMap, EnumRecordTimeLenght.TIME_MANUAL);
        // Unlisted or null total memory reads as 64M, matching the outgoing default.
        value.totalMemory = map(sdkValue.getTotalMemory(), sdkFileRecordTotalMemoryMap,
                EnumFileRecordTotalMemory.values(), fileRecordTotalMemoryMap,
                EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_64M);
        // Unlisted or null survey methods read as the phase centre.
        value.surveyMethod = map(sdkValue.getSurveyMethod(), sdkFileRecordSurveyMethodMap,
                EnumFileRecordSurveyMethod.values(), fileRecordSurveyMethodMap,
                EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_PHASE_CENTER);
        value.elevMask = sdkValue.getElevMask();
        value.clockSharp = toBoolean(sdkValue.getClockSharp());
        value.singleSampling = toBoolean(sdkValue.getSingleSampling());
        value.recordId = sdkValue.getRecordId();
        value.memeryStorage = sdkValue.getMemeryStorage();
        return value;
    }

    /**
     * Another name for toBoolean, so any nonzero value means auto start.
     */
    public static boolean toFilerecordAutoStart(short value) {
        return toBoolean(value);
    }

    public static ModemDialParams toModemDialParams(CHC_ModemDialParams sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ModemDialParams value = new ModemDialParams();
        value.setApn(sdkValue.getApn());
        value.setUserName(sdkValue.getUserName());
        value.setPassword(sdkValue.getPassword());
        return value;
    }

    public static GprsInfo toGprsInfo(CHC_GPRSInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        GprsInfo value = new GprsInfo();
        // An unlisted SDK protocol reads back as null, since toNetworkProtocol has no default.
        value.setProtocol(toNetworkProtocol(sdkValue.getProtocol()));
        value.setIp(sdkValue.getIp());
        value.setPort(sdkValue.getPort());
        value.setUserName(sdkValue.getUserName());
        value.setPassword(sdkValue.getPassword());
        value.setMountPoint(sdkValue.getMountPoint());
        return value;
    }

    public static CorsInfo toCorsInfo(CHC_CORSInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CorsInfo value = new CorsInfo();
        value.setAddress(sdkValue.getAddress());
        value.setPort(sdkValue.getPort());
        value.setUserName(sdkValue.getUserName());
        value.setPassword(sdkValue.getPassword());
        value.setMountPoint(sdkValue.getMountPoint());
        return value;
    }

    public static CsdInfo toCsdInfo(CHC_CSDInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CsdInfo value = new CsdInfo();
        value.setPhoneNumber(sdkValue.getPhoneNumber());
        return value;
    }

    public static ApnInfo toApnInfo(CHC_APNInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ApnInfo value = new ApnInfo();
        value.setApn(sdkValue.getApn());
        value.setUsername(sdkValue.getUserName());
        value.setPassword(sdkValue.getPassword());
        // The auth type goes back through ApnAuthType.fromCode, the reverse of the getCode used in
        // toSdk(ApnInfo).
        value.setAuthType(ApnAuthType.fromCode(sdkValue.getAuthType()));
        return value;
    }

    public static DataRecord toDataRecord(CHC_JT808Info sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        DataRecord value = new DataRecord();
        value.setIp(sdkValue.getIp());
        value.setPort(sdkValue.getPort());
        // A null or unlisted frequency reads back as OFF.
        value.setFrequency(toDataFrequency(sdkValue.getFrequency()));
        value.setRemark(sdkValue.getRemark());
        // map is called directly with the SDK table first; unlisted or null protocols read as
        // NETLINK_JT808_PROTOCOL_NONE.
        value.setProtocol(map(sdkValue.getProtocol(), sdkNetlinkJt808ProtocolMap, NetlinkProtocol.values(),
                netlinkProtocolMap, NetlinkProtocol.NETLINK_JT808_PROTOCOL_NONE));
        // The enable flag passes through as is, the same as toSdk(DataRecord).
        value.setEnabledFlag(sdkValue.getEnable());
        return value;
    }

    public static ReceiverWifiInfo toWifiInfo(CHC_WIFIInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ReceiverWifiInfo value = new ReceiverWifiInfo();
        value.setSsid(sdkValue.getSsid());
        value.setPassword(sdkValue.getPassword());
        // Unlisted or null password types read as WIFI_PASSWORD_TYPE_NONE.
        value.setPasswordType(map(sdkValue.getPasswordType(), sdkWifiPasswordTypeMap,
                EnumWifiPasswordType.values(), wifiPasswordTypeMap, EnumWifiPasswordType.WIFI_PASSWORD_TYPE_NONE));
        return value;
    }

    public static BaseParams toBaseParams(CHC_BaseParams sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        BaseParams value = new BaseParams();
        value.setPort(sdkValue.getPort());
        value.setBaudrate(sdkValue.getBaudrate());
        // Any nonzero auto-start value reads as true.
        value.setIsAutoStart(toBoolean(sdkValue.getAutoStart()));
        // The diff format can come back null for an unlisted SDK value.
        value.setEnumDiffFormat(toDiffFormat(sdkValue.getDiffType()));
        // If the SDK elevation mask holds a fraction, the int cast truncates it, so 10.9 would
        // read back as 10.
        value.setElevateAngle((int) sdkValue.getElevMask());
        value.setPdopMask(sdkValue.getPdopMask());
        value.setLat(sdkValue.getLat());
        value.setLon(sdkValue.getLon());
        value.setHeight(sdkValue.getHeight());
        value.setMeasuerHeight(sdkValue.getMeasureHeight());
        // Unlisted or null survey targets read as the phase centre.
        value.setEnumSurveyTo(toSurveyTo(sdkValue.getMeasureHeightType()));
        return value;
    }

    public static BasePosition toBasePosition(CHC_Position3DEx sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        BasePosition value = new BasePosition(sdkValue.getX(), sdkValue.getY(), sdkValue.getZ());
        // The antenna height flag reads as true for any nonzero value; the height is copied beside
        // it whatever the flag says.
        value.setValidAnteHeightApr(toBoolean(sdkValue.getValidAnteHeightApr()));
        value.setAnteHeightApr(sdkValue.getAnteHeightApr());
        return value;
    }

    public static BasePositionInfoArray toBasePositionInfoArray(CHC_BasePositionInfoArray sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CHC_BasePositionInfo[] items = sdkValue.getItems();
        // A null item array gives an empty result array rather than null.
        BasePositionInfo[] infos = new BasePositionInfo[items == null ? 0 : items.length];
        for (int i = 0; i < infos.length; i++) {
            CHC_BasePositionInfo item = items[i];
            if (item == null) {
                // A null item leaves its slot null instead of being dropped, so positions in the
                // result match the SDK array.
                continue;
            }
            infos[i] = new BasePositionInfo();
            infos[i].setIndex(item.getIndex());
            infos[i].setName(item.getName());
            infos[i].setLatitude(item.getLatitude());
            infos[i].setLongitude(item.getLongitude());
            infos[i].setHeight(item.getHeight());
        }
        return new BasePositionInfoArray(infos);
    }

    public static GnssDataConfigList toGnssDataConfigList(CHC_GNSS_DATA_CONFIG_LIST sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        GnssDataConfigList value = new GnssDataConfigList();
        // An unlisted or null port reads as GNSS_IO_ID_NONE.
        value.setGnssIoId(toGnssIoId(sdkValue.getIoId()));
        // Data types are passed on as the SDK gives them, with no conversion.
        value.setDataTypes(sdkValue.getDataTypes());
        CHC_DATA_FREQUENCY[] frequencies = sdkValue.getFrequencies();
        DataFrequency[] appFrequencies = new DataFrequency[frequencies == null ? 0 : frequencies.length];
        for (int i = 0; i < appFrequencies.length; i++) {
            // Every slot gets a DataFrequency wrapper, null ones included, with a null SDK
            // frequency becoming OFF inside it, so no slot is left null here, unlike the item
            // arrays below.
            appFrequencies[i] = new DataFrequency(toDataFrequency(frequencies[i]));
        }
        value.setFrequencies(appFrequencies);
        return value;
    }

    public static NmeaData toNmeaData(CHC_NMEAData sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        NmeaData value = new NmeaData();
        // Unlisted or null NMEA types read as NMEA_TYPE_NONE.
        value.setChcEmNmeaType(toNmeaType(sdkValue.getNmeaType()));
        value.setFrequency(toDataFrequency(sdkValue.getFrequency()));
        return value;
    }

    public static EbubbleInfo toEbubbleInfo(CHC_EBubbleInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        EbubbleInfo value = new EbubbleInfo();
        // Sensor status and calibration quality are kept as 0-based ints through index, -1 when
        // null or unlisted.
        value.setSensorStatus(index(sdkValue.getSensorStatus(), sdkEbubbleSensorStatusMap));
        value.setCalibrationQuality(index(sdkValue.getCalibrationQuality(), sdkCalibrationQualityMap));
        value.setPitch(sdkValue.getPitch());
        value.setRoll(sdkValue.getRoll());
        return value;
    }

    public static MagnetometerInfo toMagnetometerInfo(CHC_MagnetometerInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        MagnetometerInfo value = new MagnetometerInfo();
        value.setX(sdkValue.getX());
        value.setY(sdkValue.getY());
        value.setZ(sdkValue.getZ());
        return value;
    }

    public static ExpireDate toExpireDate(CHC_ExpireDate sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ExpireDate value = new ExpireDate();
        value.setYear(sdkValue.getYear());
        value.setMonth(sdkValue.getMonth());
        value.setDay(sdkValue.getDay());
        // Both flags read as true for any nonzero value.
        value.setExpire(toBoolean(sdkValue.getExpire()));
        value.setIsGetCurrentTime(toBoolean(sdkValue.getIsGetCurrentTime()));
        // The status goes through toExpireStatus, so anything outside its four numbers reads as
        // SEARCHING.
        value.setEnumExpireStatus(toExpireStatus(sdkValue.getStatus()));
        return value;
    }

    /**
     * The extended form also names the function the date belongs to.
     */
    public static ExpireDate toExpireDateEx(CHC_ExpireDateEx sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        // A null inner date still yields a fresh ExpireDate, so the function type is always set;
        // only a null outer value gives null.
        ExpireDate value = toExpireDate(sdkValue.getExpireDate());
        if (value == null) {
            value = new ExpireDate();
        }
        value.setFunctionType(toExpireFunctionType(sdkValue.getFunction()));
        return value;
    }

    public static CmdResponse toCmdResponse(CHC_CMDResponse sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CmdResponse value = new CmdResponse();
        value.setResponse(sdkValue.getResponse());
        value.setCmdId(sdkValue.getCmdId());
        // The array passed here sets the numbering: SDK number 1 is START, 2 OK, 3 ERR, and so on
        // up to 9, END; null, unlisted or higher numbers give UNKNOWN.
        value.setEnumResponse(map(sdkValue.getStatus(), sdkResponseStatusMap, new EnumCmdResponseStatus[]{
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_START, EnumCmdResponseStatus.CHC_RESPONSE_STATUS_OK,
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_ERR, EnumCmdResponseStatus.CHC_RESPONSE_STATUS_OUTTIME,
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_CHECK_ERR,
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_PARAM_ERR,
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_NOT_SUPPORT,
                EnumCmdResponseStatus.CHC_RESPONSE_STATUS_OCCUPIED, EnumCmdResponseStatus.CHC_RESPONSE_STATUS_END},
                null, EnumCmdResponseStatus.CHC_RESPONSE_STATUS_UNKNOWN));
        return value;
    }

    public static BoardInfo toBoardInfo(CHC_BoardInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        BoardInfo value = new BoardInfo();
        // Unlisted or null OEM types read as OEM_TYPE_AUTO, matching toOemType going out.
        value.setOemType(map(sdkValue.getOemType(), sdkOemTypeMap, EnumOemType.values(), oemTypeMap,
                EnumOemType.OEM_TYPE_AUTO));
        value.setBoardType(sdkValue.getBoardType());
        value.setBoardVer(sdkValue.getBoardVer());
        // The diff format can be null for an unlisted SDK value.
        value.setDiffFormat(toDiffFormat(sdkValue.getDiffType()));
        return value;
    }

    public static FirmwareUpdateStatusRemind toFirmwareUpdateRemind(CHC_FirmwareUpdateRemind sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        FirmwareUpdateStatusRemind value = new FirmwareUpdateStatusRemind();
        value.setFirmwareSize(sdkValue.getFirmwareSize());
        value.setFirmwareVersion(sdkValue.getFirmwareVersion());
        value.setChineseNote(sdkValue.getChineseNote());
        value.setEnglishNote(sdkValue.getEnglishNote());
        // The status does not pass through map or its tables, so none of map's fallback handling
        // applies; the result is whatever EnumFirmwareNewVersionStatus.valueOf gives for the SDK
        // value.
        value.setStatus(EnumFirmwareNewVersionStatus.valueOf(sdkValue.getStatus()));
        value.setExpectTime(sdkValue.getExpectTime());
        return value;
    }

    public static ReceiverInfo toReceiverInfo(CHC_ReceiverInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ReceiverInfo value = new ReceiverInfo();
        value.setSn(sdkValue.getSn());
        value.setPn(sdkValue.getPn());
        value.setFirmwareVersion(sdkValue.getFirmwareVersion());
        value.setAntennaName(sdkValue.getAntennaName());
        // The nested date goes through toExpireDate, so a missing SDK date leaves a null expire
        // date here.
        value.setExpireDate(toExpireDate(sdkValue.getExpireDate()));
        return value;
    }

    public static Time toTime(CHC_Time sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        // The six parts are passed in the order year, month, day, hour, minute, second, with no
        // range checks.
        return new Time(sdkValue.getYear(), sdkValue.getMonth(), sdkValue.getDay(), sdkValue.getHour(),
                sdkValue.getMin(), sdkValue.getSec());
    }

    public static ModemDialStatus toModemDialStatus(CHC_ModemDialStatus sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ModemDialStatus value = new ModemDialStatus();
        // No toTable: declaration order of EnumModemDialStatus decides the status, and null or
        // unlisted gives MODEM_DIAL_STATUS_INIT.
        value.setStatus(map(sdkValue.getStatus(), sdkModemDialStatusMap, EnumModemDialStatus.values(), null,
                EnumModemDialStatus.MODEM_DIAL_STATUS_INIT));
        // The error is kept as a 0-based int through index, -1 when null or unlisted.
        value.setErrorCode(index(sdkValue.getError(), sdkModemDialErrorMap));
        return value;
    }

    public static ModemSignal toModemSignal(CHC_ModemSignal sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        ModemSignal value = new ModemSignal();
        value.setSignal(sdkValue.getSignal());
        return value;
    }

    public static NetworkStatus toNetworkStatus(CHC_NetworkStatus sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        NetworkStatus value = new NetworkStatus();
        // The status goes through toNetworkStatusEnum, with UNCONNECTED for null or unlisted; the
        // error is a 0-based int, -1 when null or unlisted.
        value.setStatus(toNetworkStatusEnum(sdkValue.getStatus()));
        value.setErrorCode(index(sdkValue.getError(), sdkNetworkErrorMap));
        return value;
    }

    public static RadioChannelArray toRadioChannelArray(CHC_RadioChannelArray sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CHC_RadioChannel[] items = sdkValue.getItems();
        // A null item array gives an empty channel array.
        RadioChannel[] channels = new RadioChannel[items == null ? 0 : items.length];
        for (int i = 0; i < channels.length; i++) {
            if (items[i] == null) {
                // A null channel leaves its slot null, so positions match the SDK array.
                continue;
            }
            channels[i] = new RadioChannel();
            channels[i].setChannelFrq(items[i].getChannelFrq());
            // No toTable: declaration order of EnumRadioChannelPropery decides the result, and
            // null or unlisted gives DISABLE.
            channels[i].setPropery(map(items[i].getProperty(), sdkRadioChannelPropertyMap,
                    EnumRadioChannelPropery.values(), null, EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_DISABLE));
        }
        RadioChannelArray value = new RadioChannelArray();
        value.setmItems(channels);
        // The length is taken from sdkValue.getLength() and not from channels.length.
        value.setLength(sdkValue.getLength());
        return value;
    }

    public static RadioInfo toRadioInfo(CHC_RadioInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        RadioInfo value = new RadioInfo();
        // RadioInfo is filled through its public fields.
        value.baudrate = sdkValue.getBaudrate();
        value.frequency = sdkValue.getFrequency();
        value.power = sdkValue.getPower();
        // Unlisted or null protocols read as RADIO_PROTOCOL_CHC, matching
        // toSdk(EnumRadioProtocol).
        value.protocol = map(sdkValue.getProtocol(), sdkRadioProtocolMap, EnumRadioProtocol.values(),
                radioProtocolMap, EnumRadioProtocol.RADIO_PROTOCOL_CHC);
        value.stepper = sdkValue.getStepper();
        CHC_RadioAdvanceProperty property = sdkValue.getSatelProperty();
        // Without a SATEL property, satelProperty is left as the new RadioInfo holds it; with one,
        // a fresh holder is filled.
        if (property != null) {
            value.satelProperty = new RadioAdvanceProperty();
            value.satelProperty.fecEnable = toBoolean(property.getFecEnable());
            // Unlisted or null sensitivity reads as HIGH.
            value.satelProperty.sensitivity = map(property.getSensitivity(), sdkRadioSensitivityMap,
                    EnumSensitivity.values(), sensitivityMap, EnumSensitivity.RADIO_SENSITIVITY_HIGH);
            CHC_RadioCallSign callSign = property.getCallsign();
            if (callSign != null) {
                // The callsign is rebuilt inline, the reverse of toSdk(DataRadioCallsign); without
                // an SDK callsign it is left as the new holder has it.
                DataRadioCallsign callsign = new DataRadioCallsign();
                callsign.setEnable(toBoolean(callSign.getEnable()));
                callsign.setCallsign(callSign.getCallsign());
                callsign.setInterval(callSign.getInterval());
                value.satelProperty.callsign = callsign;
            }
        }
        return value;
    }

    public static RadioInfo toAppRadioInfo(CHC_RadioInfo sdkValue) {
        // Another name for toRadioInfo with the same result.
        return toRadioInfo(sdkValue);
    }

    /**
     * The source table comes as one text, a name per line (or comma separated).
     */
    public static DataSourceList toDataSourceList(CHC_Buffer buffer) {
        // A result is always returned, never null: a null buffer or null data gives an empty
        // source array.
        DataSourceList value = new DataSourceList();
        List<String> sources = new ArrayList<>();
        if (buffer != null && buffer.getData() != null) {
            // Only the first getLength() bytes are decoded, capped at the array size, and a
            // negative length counts as 0: a length of 10 with a 6-byte array reads 6 bytes.
            int length = Math.min(buffer.getLength(), buffer.getData().length);
            String text = new String(buffer.getData(), 0, Math.max(length, 0), java.nio.charset.StandardCharsets.UTF_8);
            // Splits on runs of CR, LF, comma or semicolon, so blank lines and doubled separators
            // give no empty names, and each name is trimmed: "A\r\n\r\nB, C;" gives A, B and C.
            for (String source : text.split("[\\r\\n,;]+")) {
                if (!source.trim().isEmpty()) {
                    sources.add(source.trim());
                }
            }
        }
        value.setDataSources(sources.toArray(new String[0]));
        return value;
    }

    public static DataPacket toDataPacket(CHC_CMD cmd) {
        // cmd must not be null: there is no check, so a null command throws NullPointerException
        // here.
        DataPacket packet = new DataPacket(cmd.getCmd());
        // offset is the pause the sender keeps after this command; 0 is its default pause.
        packet.offset = cmd.getSleep();
        return packet;
    }

    // ---- position, satellites

    public static PositionInfo toPositionInfo(CHC_Position sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CHC_SatellitePosition satellitePosition = sdkValue.getPos();
        Position position = new Position();
        // Without a satellite position the result carries a default Position and SOLVE_STATUS_NONE
        // instead of null, so callers always get a SatellitePosition.
        EnumSolveStatus solveStatus = EnumSolveStatus.SOLVE_STATUS_NONE;
        if (satellitePosition != null) {
            // The solve status is still read when the inner coordinates are null, so a result
            // without coordinates can carry a status.
            if (satellitePosition.getPos() != null) {
                position = new Position(satellitePosition.getPos().getX(), satellitePosition.getPos().getY(),
                        satellitePosition.getPos().getZ());
            }
            solveStatus = toSolveStatus(satellitePosition.getSolveStatus());
        }
        // A null GPS time becomes a default GpsTime; the float cast keeps seconds only to the
        // nearest 1/32 between 262144 and 524288, so 345600.123 gives 345600.125.
        GpsTime gpsTime = sdkValue.getGpsTime() == null ? new GpsTime()
                : new GpsTime(sdkValue.getGpsTime().getWeek(), (float) sdkValue.getGpsTime().getSecond());
        // The time may be null when the SDK has none, while the precision is never null since
        // BaseConverter.convert substitutes an empty one.
        return new PositionInfo(toTime(sdkValue.getTime()), gpsTime, new SatellitePosition(position, solveStatus),
                BaseConverter.convert(sdkValue.getPrecision()), sdkValue.getDiffAge());
    }

    public static Course toCourse(CHC_Course sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        Course value = new Course();
        value.setCourse(sdkValue.getCourse());
        value.setSpeed(sdkValue.getSpeed());
        return value;
    }

    public static DopsInfo toDopsInfo(CHC_DopsInfo sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        // The dilutions are passed in the order G, P, H, V, T, so DopsInfo's constructor has to
        // take them in that order.
        return new DopsInfo(sdkValue.getGDop(), sdkValue.getPDop(), sdkValue.getHDop(), sdkValue.getVDop(),
                sdkValue.getTDop());
    }

    public static SatelliteNumber toSatelliteNumber(CHC_SatelliteNumber sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        // The total count is passed before the used count.
        return new SatelliteNumber(sdkValue.getSatNum(), sdkValue.getSatUsedNum());
    }

    /**
     * satType is the constellation's place in data.SatelliteConstellation (GPS 0 ... QZSS 5).
     */
    public static SatelliteInfo toSatelliteInfo(CHC_SatelliteInfo sdkValue) {
        // sdkValue must not be null: unlike most converters here it is not checked, and a null
        // throws NullPointerException.
        SatelliteInfo value = new SatelliteInfo();
        value.prn = sdkValue.getPrn();
        value.L1 = sdkValue.getL1();
        // Elevation is narrowed to byte, so only values from -128 to 127 carry over unchanged; 130
        // would read as -126.
        value.elevation = (byte) sdkValue.getElevation();
        value.azimuth = sdkValue.getAzimuth();
        // A null or unlisted constellation gives -1, outside the valid range.
        value.satType = index(sdkValue.getConstellation(), sdkSatelliteConstellationMap);
        // The used flag is stored as locked.
        value.locked = sdkValue.getUsed();
        return value;
    }

    // ---- RTCM 3 transform messages

    public static TransmissionInfoArray toTransmissionInfoArray(CHC_TransmissionInfoArray sdkValue) {
        if (sdkValue == null) {
            return null;
        }
        CHC_TransmissionInfo[] items = sdkValue.getItems();
        // A null item array gives an empty result array.
        TransmissionInfo[] infos = new TransmissionInfo[items == null ? 0 : items.length];
        for (int i = 0; i < infos.length; i++) {
            if (items[i] == null) {
                // A null item leaves its slot null, so positions match the SDK array.
                continue;
            }
            infos[i] = new TransmissionInfo();
            infos[i].setCmdId(items[i].getCmdId());
            infos[i].setData(items[i].getData());
        }
        TransmissionInfoArray value = new TransmissionInfoArray();
        value.setInfos(infos);
        return value;
    }

    /**
     * The copy methods fill an object the caller supplies rather than build one; if either side is
     * null they return without touching anything.
     */
    public static void copyTransformInfo(TransformInfo value, CHC_TransformInfo sdkValue) {
        if (value == null || sdkValue == null) {
            return;
        }
        value.setSysId(sdkValue.getSysId());
        // No toTable: declaration order of EnumComputationIndicator decides the result, and null
        // or unlisted gives UNKNOWN.
        value.setComputationIndicator(map(sdkValue.getComputationIndicator(), sdkComputationIndicatorMap,
                EnumComputationIndicator.values(), null, EnumComputationIndicator.COMPUTATION_INDICATOR_UNKNOWN));
        // Declaration order of EnumHeightIndicator decides the result; null or unlisted gives
        // UNKNOWN.
        value.setHeightIndicator(map(sdkValue.getHeightIndicator(), sdkHeightIndicatorMap,
                EnumHeightIndicator.values(), null, EnumHeightIndicator.HEIGHT_INDICATOR_UNKNOWN));
        value.setIds(sdkValue.getIds());
        value.setLatitude(sdkValue.getLatitude());
        value.setLongitude(sdkValue.getLongitude());
        value.setNsExtension(sdkValue.getNsExtension());
        value.setEwExtension(sdkValue.getEwExtension());
        value.setDx(sdkValue.getDx());
        value.setDy(sdkValue.getDy());
        value.setDz(sdkValue.getDz());
        value.setR1(sdkValue.getR1());
        value.setR2(sdkValue.getR2());
        value.setR3(sdkValue.getR3());
        value.setDS(sdkValue.getDS());
        value.setAs(sdkValue.getAs());
        value.setBs(sdkValue.getBs());
        value.setAt(sdkValue.getAt());
        value.setBt(sdkValue.getBt());
        // Horizontal and vertical quality share one table and one app enum; null or unlisted gives
        // UNKNOWN for each.
        value.setHorQuality(map(sdkValue.getHorQuality(), sdkHelmertMolodemskiQualityMap,
                EnumHelmertMolodemskiQuality.values(), null, EnumHelmertMolodemskiQuality.HELMERT_MOLODEMSKI_QUALITY_UNKNOWN));
        value.setVerQuality(map(sdkValue.getVerQuality(), sdkHelmertMolodemskiQualityMap,
                EnumHelmertMolodemskiQuality.values(), null, EnumHelmertMolodemskiQuality.HELMERT_MOLODEMSKI_QUALITY_UNKNOWN));
        value.setXp(sdkValue.getXp());
        value.setYp(sdkValue.getYp());
        value.setZp(sdkValue.getZp());
        value.setTargetName(sdkValue.getTargetName());
    }

    public static void copyGeoidModelInfo(GeoidModelInfo value, CHC_GeoidModelInfo sdkValue) {
        if (value == null || sdkValue == null) {
            return;
        }
        value.setSysId(sdkValue.getSysId());
        value.setOriginLatitude(sdkValue.getOriginLatitude());
        value.setOriginLongitude(sdkValue.getOriginLongitude());
        value.setNsExtension(sdkValue.getNsExtension());
        value.setEwExtension(sdkValue.getEwExtension());
        value.setMeanLatOffset(sdkValue.getMeanLatOffset());
        value.setMeanLonOffset(sdkValue.getMeanLonOffset());
        value.setMeanHeightOffset(sdkValue.getMeanHeightOffset());
        value.setLatResiduals(sdkValue.getLatResiduals());
        value.setLonResiduals(sdkValue.getLonResiduals());
        value.setHeightResiduals(sdkValue.getHeightResiduals());
        // Interpolation methods and grid qualities are kept as 0-based ints through index, -1 when
        // null or unlisted; horizontal and vertical share a table.
        value.setHorInterpolationMethod(index(sdkValue.getHorInterpolationMethod(), sdkInterpolationMethodMap));
        value.setVerInterpolationMethod(index(sdkValue.getVerInterpolationMethod(), sdkInterpolationMethodMap));
        value.setHorGridQuality(index(sdkValue.getHorGridQuality(), sdkGridQualityMap));
        value.setVerGridQuality(index(sdkValue.getVerGridQuality(), sdkGridQualityMap));
        value.setMjd(sdkValue.getMjd());
    }

    public static void copyProjectionInfo(ProjectionInfo value, CHC_ProjectionInfo sdkValue) {
        if (value == null || sdkValue == null) {
            return;
        }
        value.setSysId(sdkValue.getSysId());
        // The projection type is kept as a 0-based int, -1 when null or unlisted.
        value.setProjectionType(index(sdkValue.getProjectionType(), sdkProjectionTypeMap));
        value.setOriginLatitude(sdkValue.getOriginLatitude());
        value.setOriginLongitude(sdkValue.getOriginLongitude());
        value.setScale(sdkValue.getScale());
        value.setFalseEasting(sdkValue.getFalseEasting());
        value.setFalseNorthing(sdkValue.getFalseNorthing());
        value.setFirstStdParallel(sdkValue.getFirstStdParallel());
        value.setSecondStdParallel(sdkValue.getSecondStdParallel());
        value.setAzimuth(sdkValue.getAzimuth());
        value.setSkewAngle(sdkValue.getSkewAngle());
        // Any nonzero rectification value reads as true.
        value.setRectification(toBoolean(sdkValue.getRectification()));
    }
}
