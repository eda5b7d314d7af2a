/*
 * Gives code in the receiver package a second set of names for the int lookup tables held as
 * static fields of com.cyroto.gnssserver.convert.EnumSwitchMap. The nested class declares 70 final
 * array fields, and its static initializer points each one at one imported table, so both names
 * reach the same array object. Nothing here builds or fills a table; the contents come wholly from
 * the convert package. Reading any field here first runs the initializer below, which in turn
 * reads the other class's static fields.
 */
package com.cyroto.gnssserver.receiver;

import static com.cyroto.gnssserver.convert.EnumSwitchMap.*;

/**
 * Holds only the nested lookup class, so it is package-private and reachable from any class in
 * com.cyroto.gnssserver.receiver.
 */
public class CommandConverter {

    // Ordinal lookup tables used by the enum switches; the static initializer fills the fields.
    static class EnumSwitchMap {
        /**
         * Inside CommandConverter the simple name EnumSwitchMap means this nested class, not the
         * imported one; the static import brings in only the other class's static members, which
         * is how the initializer reads names like sdkSatelliteConstellationMap without a
         * qualifier. Field names follow one rule: every field ending in Value takes an imported
         * table without the sdk prefix (deviceProtocolValue from deviceProtocolMap), and every
         * other field takes an sdk-prefixed one (receiverType from sdkReceiverTypeMap). Stems such
         * as radioProtocol, nmeaType and oemType have both forms and so reach two differently
         * named tables.
         */
        static final int[] satelliteConstellation;
        static final int[] deviceProtocolValue;
        static final int[] receiverType;
        static final int[] solveStatus;
        static final int[] radioProtocolValue;
        static final int[] radioProtocol;
        static final int[] sensitivityValue;
        static final int[] radioSensitivity;
        static final int[] networkProtocolValue;
        static final int[] networkProtocol;
        static final int[] surveyToValue;
        static final int[] measureHeightType;
        static final int[] diffFormatValue;
        static final int[] gnssDiffType;
        static final int[] expireDataEnum;
        static final int[] functionList;
        static final int[] expireFunctionTypeValue;
        static final int[] modemCommunicationMode;
        static final int[] modemCommunicationModeValue;
        static final int[] fileRecordStatus;
        static final int[] modemDialStatus;
        static final int[] modemDialError;
        static final int[] ftpServer;
        static final int[] ftpServerValue;
        static final int[] fileRecordMethod;
        static final int[] fileRecordMethodValue;
        static final int[] dataFrequency;
        static final int[] dataFrequencyValue;
        static final int[] fileRecordSurveyMethod;
        static final int[] fileRecordSurveyMethodValue;
        static final int[] fileRecordTimePeriod;
        static final int[] recordTimeLengthValue;
        static final int[] fileRecordTotalMemory;
        static final int[] fileRecordTotalMemoryValue;
        static final int[] gnssIoId;
        static final int[] gnssIoIdValue;
        static final int[] powerStatus;
        static final int[] radioChannelProperty;
        static final int[] networkStatus;
        static final int[] networkError;
        static final int[] wifiPasswordTypeValue;
        static final int[] wifiPasswordType;
        static final int[] baudrateValue;
        static final int[] comBaudrate;
        static final int[] nmeaTypeValue;
        static final int[] nmeaType;
        static final int[] calibrationQuality;
        static final int[] ebubbleSensorStatus;
        static final int[] modemBandMode;
        static final int[] modemBandModeValue;
        static final int[] transmissionType;
        static final int[] transmissionTypeValue;
        static final int[] computationIndicator;
        static final int[] heightIndicator;
        static final int[] helmertMolodenskiQuality;
        static final int[] interpolationMethod;
        static final int[] gridQuality;
        static final int[] projectionType;
        static final int[] gsensorCalibrateTypeValue;
        static final int[] diffModuleTypeValue;
        static final int[] dataReceiverValue;
        static final int[] netlinkJt808Protocol;
        static final int[] oemTypeValue;
        static final int[] oemType;
        static final int[] radioWorkModeValue;
        static final int[] basePower;
        static final int[] baseWarning;
        static final int[] firmwareUpdatingStatus;
        static final int[] firmwareUpdateStatusValue;
        static final int[] responseStatus;

        // Each table is the converters' table for the same enum, so both classes read the same
        // numbers.
        static {
            // Each field is a blank static final, so the language requires this block to assign it
            // exactly once; deleting an assignment or adding a second is a compile error, and a
            // new field needs its own line here. Only the array reference is stored, so an element
            // written through one name is seen through the other, and final stops reassigning the
            // field but not changing its elements.
            satelliteConstellation = sdkSatelliteConstellationMap;
            deviceProtocolValue = deviceProtocolMap;
            receiverType = sdkReceiverTypeMap;
            solveStatus = sdkSolveStatusMap;
            radioProtocolValue = radioProtocolMap;
            radioProtocol = sdkRadioProtocolMap;
            sensitivityValue = sensitivityMap;
            radioSensitivity = sdkRadioSensitivityMap;
            networkProtocolValue = networkProtocolMap;
            networkProtocol = sdkNetworkProtocolMap;
            surveyToValue = surveyToMap;
            measureHeightType = sdkMeasureHeightTypeMap;
            diffFormatValue = diffFormatMap;
            gnssDiffType = sdkGnssDiffTypeMap;
            // The imported name here and at fileRecordTimePeriod, recordTimeLengthValue and
            // helmertMolodenskiQuality is not spelled like the field, so a search for uses of
            // these tables must use the exact imported name.
            expireDataEnum = sdkExpiredataEnumMap;
            functionList = sdkFunctionListMap;
            expireFunctionTypeValue = expireFunctionTypeMap;
            modemCommunicationMode = sdkModemCommunicationModeMap;
            modemCommunicationModeValue = modemCommunicationModeMap;
            fileRecordStatus = sdkFileRecordStatusMap;
            modemDialStatus = sdkModemDialStatusMap;
            modemDialError = sdkModemDialErrorMap;
            ftpServer = sdkFtpServerMap;
            ftpServerValue = ftpServerMap;
            fileRecordMethod = sdkFileRecordMethodMap;
            fileRecordMethodValue = fileRecordMethodMap;
            dataFrequency = sdkDataFrequencyMap;
            dataFrequencyValue = dataFrequencyMap;
            fileRecordSurveyMethod = sdkFileRecordSurveyMethodMap;
            fileRecordSurveyMethodValue = fileRecordSurveyMethodMap;
            fileRecordTimePeriod = sdkFileRecordRecordTimePeriodMap;
            recordTimeLengthValue = recordTimeLenghtMap;
            fileRecordTotalMemory = sdkFileRecordTotalMemoryMap;
            fileRecordTotalMemoryValue = fileRecordTotalMemoryMap;
            gnssIoId = sdkGnssIoIdMap;
            gnssIoIdValue = gnssIoIdMap;
            powerStatus = sdkPowerStatusMap;
            radioChannelProperty = sdkRadioChannelPropertyMap;
            networkStatus = sdkNetworkStatusMap;
            networkError = sdkNetworkErrorMap;
            wifiPasswordTypeValue = wifiPasswordTypeMap;
            wifiPasswordType = sdkWifiPasswordTypeMap;
            baudrateValue = baudrateMap;
            comBaudrate = sdkComBaudrateMap;
            nmeaTypeValue = nmeaTypeMap;
            nmeaType = sdkNmeaTypeMap;
            calibrationQuality = sdkCalibrationQualityMap;
            ebubbleSensorStatus = sdkEbubbleSensorStatusMap;
            modemBandMode = sdkModemBandModeMap;
            modemBandModeValue = modemBandModeMap;
            transmissionType = sdkTransmissionTypeMap;
            transmissionTypeValue = transmissionTypeMap;
            computationIndicator = sdkComputationIndicatorMap;
            heightIndicator = sdkHeightIndicatorMap;
            helmertMolodenskiQuality = sdkHelmertMolodemskiQualityMap;
            interpolationMethod = sdkInterpolationMethodMap;
            gridQuality = sdkGridQualityMap;
            projectionType = sdkProjectionTypeMap;
            gsensorCalibrateTypeValue = gsensorCalibrateTypeMap;
            diffModuleTypeValue = diffModuleTypeMap;
            // The stem of netlinkProtocolMap shares nothing with dataReceiverValue, yet the prefix
            // rule still holds since the source has no sdk prefix, while the next line's
            // netlinkJt808Protocol takes the sdk-prefixed table.
            dataReceiverValue = netlinkProtocolMap;
            netlinkJt808Protocol = sdkNetlinkJt808ProtocolMap;
            oemTypeValue = oemTypeMap;
            oemType = sdkOemTypeMap;
            radioWorkModeValue = radioWorkModeMap;
            basePower = sdkBasePowerMap;
            baseWarning = sdkBaseWarningMap;
            firmwareUpdatingStatus = sdkFirmwareUpdatingStatusMap;
            firmwareUpdateStatusValue = firmwareUpdateStatusMap;
            // The order of lines in this block does not matter, because each line reads a field of
            // the other class and writes a different field here, and no line reads a field set
            // earlier in the block.
            responseStatus = sdkResponseStatusMap;
        }
    }
}
