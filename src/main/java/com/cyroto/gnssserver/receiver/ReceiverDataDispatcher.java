/*
 * Turns receiver notifications into typed events on the shared event bus. dispatch receives a
 * message type and a bitmask, refuses to run until the shared DataRecorder is initialized and
 * holds a receiver handle, then sends the mask to one handler per message type. Each handler tests
 * its bits on their own, so one mask can trigger several reads. For each set bit it reads the
 * matching data from the receiver through CHC_Receiver, converts it to an app-side value, and
 * posts one or more response events. A few readings are routed to ReceiverController or TiltCache
 * instead of, or as well as, the bus.
 */
package com.cyroto.gnssserver.receiver;

import static com.cyroto.gnssserver.GnssService.BUS;
import static com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd.*;

import android.text.TextUtils;
import android.util.Log;

import com.chc.gnss.sdk.CHC_APNInfo;
import com.chc.gnss.sdk.CHC_AdaptiveCORSAccount;
import com.chc.gnss.sdk.CHC_AdaptiveWorkModeStatus;
import com.chc.gnss.sdk.CHC_AntennaInfo;
import com.chc.gnss.sdk.CHC_BASE_WARNING;
import com.chc.gnss.sdk.CHC_BaseParams;
import com.chc.gnss.sdk.CHC_BasePositionInfoArray;
import com.chc.gnss.sdk.CHC_BasePower;
import com.chc.gnss.sdk.CHC_BoardInfo;
import com.chc.gnss.sdk.CHC_Buffer;
import com.chc.gnss.sdk.CHC_CMDResponse;
import com.chc.gnss.sdk.CHC_COM_BAUDRATE;
import com.chc.gnss.sdk.CHC_CORSInfo;
import com.chc.gnss.sdk.CHC_CSDInfo;
import com.chc.gnss.sdk.CHC_CameraDeviceInfoArray;
import com.chc.gnss.sdk.CHC_CameraResolutionPairArray;
import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_DeviceInfo;
import com.chc.gnss.sdk.CHC_EBubbleInfo;
import com.chc.gnss.sdk.CHC_ElectronicFenceGet;
import com.chc.gnss.sdk.CHC_Encryption_request;
import com.chc.gnss.sdk.CHC_ExpireDate;
import com.chc.gnss.sdk.CHC_ExpireDateEx;
import com.chc.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.chc.gnss.sdk.CHC_FileRecordInfo;
import com.chc.gnss.sdk.CHC_FirmwareUpdateRemind;
import com.chc.gnss.sdk.CHC_FirmwareUpdateStatus;
import com.chc.gnss.sdk.CHC_GNSS_DATA_CONFIG_LIST;
import com.chc.gnss.sdk.CHC_GNSS_IO_ID;
import com.chc.gnss.sdk.CHC_GPRSInfo;
import com.chc.gnss.sdk.CHC_GnssRtkTimeout;
import com.chc.gnss.sdk.CHC_HardwareInfo;
import com.chc.gnss.sdk.CHC_JT808Info;
import com.chc.gnss.sdk.CHC_MESSAGE_TYPE;
import com.chc.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.chc.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.chc.gnss.sdk.CHC_MagnetometerInfo;
import com.chc.gnss.sdk.CHC_ModemDialParams;
import com.chc.gnss.sdk.CHC_ModemDialStatus;
import com.chc.gnss.sdk.CHC_ModemSignal;
import com.chc.gnss.sdk.CHC_NETWORK_STATUS;
import com.chc.gnss.sdk.CHC_NMEADataArray;
import com.chc.gnss.sdk.CHC_NetworkStatus;
import com.chc.gnss.sdk.CHC_NoneMagneticTiltInfo;
import com.chc.gnss.sdk.CHC_POWER_STATUS;
import com.chc.gnss.sdk.CHC_Position3DEx;
import com.chc.gnss.sdk.CHC_RECEIVER_MODE;
import com.chc.gnss.sdk.CHC_RadioChannelArray;
import com.chc.gnss.sdk.CHC_RadioChannelInspectArray;
import com.chc.gnss.sdk.CHC_RadioInfo;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverInfo;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_STATION_MODE;
import com.chc.gnss.sdk.CHC_TRANSFER_DATA;
import com.chc.gnss.sdk.CHC_Time;
import com.chc.gnss.sdk.CHC_WIFIInfo;
import com.chc.gnss.sdk.CHC_WorkModeParams;
import com.chc.gnss.sdk.CHC_WorkModeStatus;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.convert.CameraParamConverter;
import com.cyroto.gnssserver.convert.DeviceInfoConverter;
import com.cyroto.gnssserver.convert.NoneMagneticConverter;
import com.cyroto.gnssserver.convert.RadioConverter;
import com.cyroto.gnssserver.convert.ReceiverDataConverter;
import com.cyroto.gnssserver.convert.SdkValueConverter;
import com.cyroto.gnssserver.receiver.rtk.TiltCache;
import com.cyroto.gnssserver.data.DataRecord;
import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.bus.BinaryHolder;
import com.cyroto.gnssserver.bus.event.VisibleCommand;
import com.cyroto.gnssserver.event.AdaptiveWorkModeReply;
import com.cyroto.gnssserver.event.AntennaInfoResponse;
import com.cyroto.gnssserver.event.ApnInfoReply;
import com.cyroto.gnssserver.event.BaseParamsResponse;
import com.cyroto.gnssserver.event.BasePositionInfoArrayResponse;
import com.cyroto.gnssserver.event.BasePositionResponse;
import com.cyroto.gnssserver.event.BasePowerResponse;
import com.cyroto.gnssserver.event.BaseWarningResponse;
import com.cyroto.gnssserver.event.BatteryLevelResponse;
import com.cyroto.gnssserver.event.BaudrateReply;
import com.cyroto.gnssserver.event.BoardInfoResponse;
import com.cyroto.gnssserver.event.BoolFlagAckReply;
import com.cyroto.gnssserver.event.BoolFlagReply;
import com.cyroto.gnssserver.event.BooleanArrayResponse;
import com.cyroto.gnssserver.event.CameraParamArrayResponse;
import com.cyroto.gnssserver.event.CameraResolutionResponse;
import com.cyroto.gnssserver.event.CmdResponseReply;
import com.cyroto.gnssserver.event.CorsInfoResponse;
import com.cyroto.gnssserver.event.CountResponse;
import com.cyroto.gnssserver.event.CsdInfoResponse;
import com.cyroto.gnssserver.event.DataFrequencyArrayReply;
import com.cyroto.gnssserver.event.DataFrequencyReply;
import com.cyroto.gnssserver.event.DataRecordReply;
import com.cyroto.gnssserver.event.DataSourceListResponse;
import com.cyroto.gnssserver.event.DeviceInfoReply;
import com.cyroto.gnssserver.event.DeviceUidReply;
import com.cyroto.gnssserver.event.EbubbleInfoReply;
import com.cyroto.gnssserver.event.EnableStateResponse;
import com.cyroto.gnssserver.event.ExpireDateQueryReply;
import com.cyroto.gnssserver.event.ExpireDateReply;
import com.cyroto.gnssserver.event.ExpireDateResponse;
import com.cyroto.gnssserver.event.FenceInfoReply;
import com.cyroto.gnssserver.event.FileRecordInfoReply;
import com.cyroto.gnssserver.event.FileRecordStatusReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusResponse;
import com.cyroto.gnssserver.event.FlagValueResponse;
import com.cyroto.gnssserver.event.FloatValueResponse;
import com.cyroto.gnssserver.event.GnssDataConfigListResponse;
import com.cyroto.gnssserver.event.GprsInfoResponse;
import com.cyroto.gnssserver.event.HardwareInfoResponse;
import com.cyroto.gnssserver.event.IntValueResponse;
import com.cyroto.gnssserver.event.LongValueResponse;
import com.cyroto.gnssserver.event.MagnetometerInfoResponse;
import com.cyroto.gnssserver.event.ModemBandModeResponse;
import com.cyroto.gnssserver.event.ModemCommModeReply;
import com.cyroto.gnssserver.event.ModemDialParamsResponse;
import com.cyroto.gnssserver.event.ModemDialStatusReply;
import com.cyroto.gnssserver.event.ModemDialStatusResponse;
import com.cyroto.gnssserver.event.ModemSignalReply;
import com.cyroto.gnssserver.event.NetworkStatusReply;
import com.cyroto.gnssserver.event.NetworkStatusResponse;
import com.cyroto.gnssserver.event.NmeaDataArrayReply;
import com.cyroto.gnssserver.event.NmeaDataExReply;
import com.cyroto.gnssserver.event.NoneMagneticSetResponse;
import com.cyroto.gnssserver.event.NoneMagneticTiltResponse;
import com.cyroto.gnssserver.event.PowerStateReply;
import com.cyroto.gnssserver.event.PowerStatusAckReply;
import com.cyroto.gnssserver.event.PowerStatusReply;
import com.cyroto.gnssserver.event.RadioChannelArrayReply;
import com.cyroto.gnssserver.event.RadioChannelInspectResponse;
import com.cyroto.gnssserver.event.RadioInfoReply;
import com.cyroto.gnssserver.event.RawBytesResponse;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.event.ReceiverInfoResponse;
import com.cyroto.gnssserver.event.ReceiverModeResponse;
import com.cyroto.gnssserver.event.ReceiverWifiInfoResponse;
import com.cyroto.gnssserver.event.ResultFlagResponse;
import com.cyroto.gnssserver.event.SnkeyReplyMessage;
import com.cyroto.gnssserver.event.StatusFlagResponse;
import com.cyroto.gnssserver.event.StringValueResponse;
import com.cyroto.gnssserver.event.SwasAccountResponse;
import com.cyroto.gnssserver.event.ValueResponse;
import com.cyroto.gnssserver.event.WorkModeParamsReply;
import com.cyroto.gnssserver.event.WorkModeStatusReply;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.BoardInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CameraParam;
import com.cyroto.gnssserver.gnss.data.receiver.CameraResolution;
import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ElectronicFenceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdatingStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatusEx;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.HardwareInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SnkeyResponse;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;
import com.cyroto.gnssserver.util.ByteUtils;
import com.cyroto.gnssserver.util.ParseUtils;
import com.cyroto.gnssserver.sdk.databack.HrcxDataReader;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * Singleton reached through getInstance. Every handler reads through the receiverHandle field,
 * which dispatch refreshes, so the handlers are meant to run only from dispatch. The exceptions
 * are fetchReceiverInfo and fetchCurrentTime, which read the reference from DataRecorder
 * themselves.
 */
public class ReceiverDataDispatcher {

    private static volatile ReceiverDataDispatcher instance;

    /**
     * Shared DataRecorder singleton that supplies the initialized flag and the receiver reference
     * checked on every dispatch.
     */
    private DataRecorder receiverState;
    /**
     * Reassigned at the start of every dispatch and never cleared afterwards, so handlers always
     * use the reference taken for the current message.
     */
    CHC_ReceiverRef receiverHandle;

    /**
     * Binds to the DataRecorder singleton and calls its getLock before any dispatch can happen.
     */
    private ReceiverDataDispatcher() {
        receiverState = DataRecorder.getInstance();
        receiverState.getLock();
    }

    /**
     * Double-checked creation: the unsynchronized null test keeps later calls cheap, and the
     * second test inside the class lock makes two first callers share one instance.
     */
    public static ReceiverDataDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReceiverDataDispatcher.class) {
                if (instance == null) {
                    instance = new ReceiverDataDispatcher();
                }
            }
        }
        return instance;
    }

    public void reset(){

    }

    /**
     * Handles the newer GNSS message type. Bit 0x400 reads the RTK timeout and posts it as a long.
     * Bit 0x800 reads HRCX transfer data, but only when HrcxDataReader reports that it needs to
     * read.
     */
    private void handleGnssNew(long flag) {
        if ((flag & 0x400L) != 0) {
            CHC_GnssRtkTimeout timeout = new CHC_GnssRtkTimeout();
            // The timeout object is filled by the SDK call and read through its getter; delete()
            // is called only after the value has been copied into a local long.
            CHC_Receiver.CHCGetRtkTimeout(receiverHandle, timeout);
            long rtkTimeOut = timeout.getRtk_timeout();
            BUS.post(new LongValueResponse(RECEIVER_ASW_GET_RTK_TIME_OUT, rtkTimeOut));
            timeout.delete();
        }
        // The HrcxDataReader test comes first, so when no read is needed the 0x800 bit is ignored
        // and nothing is fetched.
        if (HrcxDataReader.getInstance().isNeedRead() && (flag & 0x800L) != 0) {
            CHC_Buffer hrcxData = new CHC_Buffer();
            CHC_Receiver.CHCGetTransData(receiverHandle, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_HRCX, hrcxData);
            // Only buffers longer than 3 bytes are forwarded. A 3-byte buffer is dropped, while a
            // 4-byte one is wrapped raw in a BinaryHolder and posted. The buffer is deleted either
            // way.
            if (hrcxData.getLength() > 3) {
                byte[] data = hrcxData.getData();
                BUS.post(new BinaryHolder(data));
            }
            hrcxData.delete();
        }
    }

    /**
     * Handles camera messages. Bit 2 reads the list of camera devices, and bit 4 reads the camera
     * resolution pairs. Both bits may be set in one mask.
     */
    private void handleCamera(long flag) {
        if ((flag & 2L) != 0) {
            CHC_CameraDeviceInfoArray deviceInfoArray = new CHC_CameraDeviceInfoArray();
            CHC_Receiver.CHCGetCameraDeviceInfo(receiverHandle, deviceInfoArray);
            // An empty device list posts nothing at all, not an empty array, but the SDK array is
            // still deleted below.
            if (deviceInfoArray.getLength() > 0) {
                int count = deviceInfoArray.getLength();
                CameraParam[] cameraParams = new CameraParam[count];
                for (int i = 0; i < count; i++) {
                    // getItems() is called once per loop pass. A converter result of null stays as
                    // a null slot in the posted array, so consumers must expect gaps.
                    cameraParams[i] = CameraParamConverter.toCameraParam(deviceInfoArray.getItems()[i]);
                    if (cameraParams[i] != null) {
                        // The index is the item's position in the SDK array. With three devices
                        // where the second fails to convert, the posted array holds items indexed
                        // 0 and 2 and a null at index 1.
                        cameraParams[i].setIndex(i);
                    }
                }
                BUS.post(new CameraParamArrayResponse(RECEIVER_ASW_GET_CAMERA_DEVICE_INFO_LIST, cameraParams));
            }
            deviceInfoArray.delete();
        }

        // Only the first resolution pair is used, even when the SDK returns several. Nothing is
        // posted when the array is empty or the conversion returns null.
        if ((flag & 4L) != 0) {
            CHC_CameraResolutionPairArray resolutionArray = new CHC_CameraResolutionPairArray();
            CHC_Receiver.CHCGetCameraResolutionPair(receiverHandle, resolutionArray);
            if (resolutionArray.getLength() > 0) {
                // Reading getItems()[0] is safe only because of the length check just above.
                CameraResolution cameraResolution = CameraParamConverter.toCameraResolution(resolutionArray.getItems()[0]);
                if (cameraResolution != null) {
                    BUS.post(new CameraResolutionResponse(RECEIVER_ASW_GET_CAMERA_RESOLUTION, cameraResolution));
                }
            }
            resolutionArray.delete();
        }
    }

    /*
     * 数据分发
     *
     */
    void dispatch(CHC_MESSAGE_TYPE type, long flag) {
        // Data dispatch entry point. It silently drops every message until DataRecorder is
        // initialized. After that it caches the current receiver reference and sends the flag
        // bitmask to the handler for the message type.
        if (!receiverState.initialized) {
            return;
        }
        // The reference is fetched fresh on each message, so a reconnect that replaces it in
        // DataRecorder is picked up on the next dispatch without resetting this class.
        receiverHandle = receiverState.getReceiverRef();
        if (receiverHandle == null) {
            return;
        }

        // The same bit means different things under different message types. For example, 0x800 is
        // the HRCX data under GNSS_NEW, receiver status under SYSTEM, and expire date under
        // SYSTEM_NEW. So the meaning of a bit always depends on this switch.
        switch (type) {
            case CHC_MESSAGE_TYPE_GNSS:
                handleGnss(flag);
                break;
            case CHC_MESSAGE_TYPE_SYSTEM:
                handleSystem(flag);
                break;
            case CHC_MESSAGE_TYPE_PDA:
                handlePda(flag);
                break;
            case CHC_MESSAGE_TYPE_DATALINK:
                handleDatalink(flag);
                break;
            case CHC_MESSAGE_TYPE_GNSS_NEW:
                handleGnssNew(flag);
                break;
            case CHC_MESSAGE_TYPE_SYSTEM_NEW:
                handleSystemNew(flag);
                break;
            case CHC_MESSAGE_TYPE_DATALINK_NEW:
                handleDatalinkNew(flag);
                break;
            case CHC_MESSAGE_TYPE_CAMERA:
                handleCamera(flag);
                break;
            // Message types with no case here are ignored without logging.
            default:
                break;
        }
    }


    /**
     * Handles classic GNSS messages. Each bit below is tested on its own, and the checks run in
     * source order, so a mask such as 0x10004 posts the GGA data first and the elevation mask
     * afterwards. Scalar outputs use one-element arrays that the SDK fills in place.
     */
    void handleGnss(long flag) {
        // 基站数据
        if ((flag & 0x1000L) != 0) {
            // The base position is converted and posted before delete(), so the SDK object is
            // never touched after it is freed.
            CHC_Position3DEx data = new CHC_Position3DEx();
            CHC_Receiver.CHCGetBasePositionEx(receiverHandle, data);
            BUS.post(new BasePositionResponse(RECEIVER_ASW_SET_GNSS_BASEPOSDATA, SdkValueConverter.toBasePosition(data)));
            data.delete();
        }
        // GGA
        if ((flag & 0x10000L) != 0) {
            CHC_Buffer nmeaGgaData = new CHC_Buffer();
            CHC_Receiver.CHCGetGPGGAData(receiverHandle, nmeaGgaData);
            // The GGA sentence is decoded to text only for validation; the event carries the
            // original byte array.
            byte[] bytes = nmeaGgaData.getData();
            String ggaString = ByteUtils.toUtf8String(bytes);
            if (!TextUtils.isEmpty(ggaString)){
                // lastIndexOf returns -1 when there is no newline and 0 when the newline is the
                // first character. Both cases are rejected by the check below. "$GPGGA,...\r\n"
                // has its newline at the end, so its index is greater than 0 and the bytes are
                // posted.
                int lastNewLineIndex = ggaString.lastIndexOf("\n");
                if (lastNewLineIndex <= 0 ){
                    // The message is logged and nothing is posted; the buffer is still deleted
                    // after the if.
                    LogWrapper.e("err gga message without \r\n");
                }else{
                    BUS.post(new RawDataResponse(RECEIVER_ASW_SET_GNSS_GPGGA, bytes));
                }
            }
            nmeaGgaData.delete();
        }
        // 基站模式
        if ((flag & 0x100000L) != 0) {
            CHC_BaseParams data = new CHC_BaseParams();
            // The station mode comes back through this one-element array alongside the params
            // object, and the two are posted together in one BaseParamsResponse.
            CHC_STATION_MODE[] mode = new CHC_STATION_MODE[1];
            CHC_Receiver.CHCGetBaseParams(receiverHandle, mode, data);
            BaseParams baseParams = SdkValueConverter.toBaseParams(data);
            // The station mode is mapped to the app's EnumWorkWay separately from the base params
            // conversion.
            EnumWorkWay workWay = ReceiverDataConverter.toAppWorkWay(mode[0]);
            BUS.post(new BaseParamsResponse(RECEIVER_ASW_GET_GNSS_BASEPARAM, baseParams, workWay));
            data.delete();
        }
        // IO、Trigger enable status
        if ((flag & 0x200000L) != 0) {
            // The SDK fills two-element arrays, but only element 0 of each is read and turned into
            // a boolean.
            short[] ioSendingEnable = new short[2] ;
            short[] ioLoggingEnable = new short[2] ;
            short[] ioTriggerRtkEnable = new short[2] ;
            CHC_Receiver.CHCGetIOEnable(receiverHandle, ioSendingEnable, ioLoggingEnable, ioTriggerRtkEnable);
            // The posted array has a fixed order: 0 is sending enabled, 1 is logging enabled, and
            // 2 is trigger-RTK enabled. Consumers index it by position.
            boolean[] enables = new boolean[3];
            enables[0] = SdkValueConverter.toBoolean(ioSendingEnable[0]);
            enables[1] = SdkValueConverter.toBoolean(ioLoggingEnable[0]);
            enables[2] = SdkValueConverter.toBoolean(ioTriggerRtkEnable[0]);
            BUS.post(new BooleanArrayResponse(RECEIVER_ASW_GET_GNSS_IOENABLE, enables));
        }
        // IO sending data list
        if ((flag & 0x40000L) != 0) {
            CHC_GNSS_DATA_CONFIG_LIST dataConfigList = new CHC_GNSS_DATA_CONFIG_LIST();
            CHC_Receiver.CHCGetIOData(receiverHandle, dataConfigList);
            GnssDataConfigList configList = SdkValueConverter.toGnssDataConfigList(dataConfigList);
            BUS.post(new GnssDataConfigListResponse(RECEIVER_ASW_GET_GNSS_IODATA, configList));
            dataConfigList.delete();
        }
        //  Nmea output list
        if ((flag & 0x800000L) != 0) {
            CHC_NMEADataArray nmeaDataArray = new CHC_NMEADataArray();
            // The SDK fills the IO id out-parameter and the NMEA array in the same call. The same
            // converted array is then posted twice: alone, and wrapped with the IO id.
            CHC_GNSS_IO_ID[] ioID = new CHC_GNSS_IO_ID[1];
            CHC_Receiver.CHCGetNMEAOutputListEx(receiverHandle, ioID, nmeaDataArray);
            // The output array is sized from the SDK length. An empty list therefore still posts
            // both events, each carrying a zero-length array.
            NmeaData[] nmeaData = new NmeaData[nmeaDataArray.getLength()];
            for (int position = 0; position < nmeaDataArray.getLength(); position++) {
                nmeaData[position] = SdkValueConverter.toNmeaData(nmeaDataArray.getItems()[position]);
            }
            BUS.post(new NmeaDataArrayReply(RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST, nmeaData));

            // The Ex reply reuses the same NmeaData array instance as the plain reply posted just
            // before it.
            NmeaDataEx nmeaDataEx = new NmeaDataEx();
            nmeaDataEx.setGnssIoId(SdkValueConverter.toGnssIoId(ioID[0]));
            nmeaDataEx.setNmeaDatas(nmeaData);
            BUS.post(new NmeaDataExReply(RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST_EX, nmeaDataEx));

            nmeaDataArray.delete();
        }
        // PDOP Mask
        if ((flag & 2L) != 0) {
            // The PDOP mask is posted as a CountResponse, while the elevation mask below uses
            // IntValueResponse, even though both are single ints.
            int[] ipDopMask = new int[1] ;
            CHC_Receiver.CHCGetGNSSPDopMask(receiverHandle, ipDopMask);
            BUS.post(new CountResponse(RECEIVER_ASW_GET_GNSS_PDOPMASK, ipDopMask[0]));
        }
        // Elevation mask value
        if ((flag & 4L) != 0) {
            int[] iElevMask = new int[1] ;
            CHC_Receiver.CHCGetGNSSElevmask(receiverHandle, iElevMask);
            BUS.post(new IntValueResponse(RECEIVER_ASW_GET_GNSS_ELEVMASK, iElevMask[0]));
        }

        // ebubble information
        if ((flag & 0x2000L) != 0) {
            // The e-bubble data is posted under a SET response code although it comes from a get
            // call; subscribers must listen for that code.
            CHC_EBubbleInfo data = new CHC_EBubbleInfo();
            CHC_Receiver.CHCGetEBubbleInfo(receiverHandle, data);
            EbubbleInfo ebubbleInfo = SdkValueConverter.toEbubbleInfo(data);
            BUS.post(new EbubbleInfoReply(RECEIVER_ASW_SET_EBUBBLE_DATA, ebubbleInfo));
            data.delete();
        }
        // magnetometer information
        if ((flag & 0x4000L) != 0) {
            CHC_MagnetometerInfo data = new CHC_MagnetometerInfo();
            CHC_Receiver.CHCGetMagnetometerInfo(receiverHandle, data);
            MagnetometerInfo magnetometerInfo = SdkValueConverter.toMagnetometerInfo(data);
            BUS.post(new MagnetometerInfoResponse(RECEIVER_ASW_SET_MAGNETIC_DATA, magnetometerInfo));
            data.delete();
        }
        // BasePositionList
        if ((flag & 0x80000L) != 0) {
            CHC_BasePositionInfoArray data = new CHC_BasePositionInfoArray();
            CHC_Receiver.CHCGetBasePositionList(receiverHandle, data);
            BasePositionInfoArray positionInfoArray = SdkValueConverter.toBasePositionInfoArray(data);
            BUS.post(new BasePositionInfoArrayResponse(RECEIVER_ASW_GET_GNSS_BASEPOSITIONLIST, positionInfoArray));
            data.delete();
        }
        // BasePosition Difference
        if ((flag & 0x400000L) != 0) {
            float[] fltData = new float[1] ;
            CHC_Receiver.CHCGetBasePositionDifference(receiverHandle, fltData);
            BUS.post(new FloatValueResponse(RECEIVER_ASW_GET_GNSS_BASEPOSTIONDIFF, fltData[0]));
        }
        // Transmission information
        if ((flag & 0x1000000L) != 0) {
            // The buffer is created with room for 4096 bytes (1024 * 4) before the SDK call fills
            // it. The bytes are posted raw, without any decoding.
            CHC_Buffer strBuf = new CHC_Buffer(1024 * 4);
            CHC_Receiver.CHCGetTransmissionInfo(receiverHandle, strBuf);
            RawBytesResponse message = new RawBytesResponse(RECEIVER_ASW_GET_GNSS_TRANSMISSIONINFO, strBuf.getData());
            BUS.post(message);
            strBuf.delete();
        }
        // Position data output frequency
        if ((flag & 8L) != 0) {
            // The frequency is checked for null because the SDK may leave the slot empty; in that
            // case no event is posted.
            CHC_DATA_FREQUENCY[] freq = new CHC_DATA_FREQUENCY[1];
            CHC_Receiver.CHCGetPosDataFrequency(receiverHandle, freq);
            if (freq[0] != null) {
                EnumDataFrequency dataFreq = SdkValueConverter.toDataFrequency(freq[0]);
                // This reply uses a CMD code rather than an ASW code like the other replies in
                // this handler.
                BUS.post(new DataFrequencyReply(RECEIVER_CMD_GET_POS_DATA_FREQUENCY, dataFreq));
            }
        }
    }

    /**
     * Handles classic system messages. Most bits post one reply each; some also update
     * ReceiverController or TiltCache, or disconnect the receiver, as noted below.
     */
    void handleSystem(long flag) {
        // 接收机状态信息
        if ((flag & 0x800L) != 0) {
            // The time is fetched before the receiver info. fetchCurrentTime does nothing unless
            // ReceiverController reports that it has expired.
            fetchCurrentTime();
            fetchReceiverInfo();
        }

        // regcode
        if ((flag & 0x200L) != 0) {
            CHC_Buffer data = new CHC_Buffer();
            CHC_Receiver.CHCGetRegCode(receiverHandle, data);
            String regcode = ParseUtils.bytesToString(data.getData());
            BUS.post(new StringValueResponse(RECEIVER_ASW_GET_REGCODE, regcode));
            data.delete();
        }
        // file record status
        if ((flag & 0x40L) != 0) {
            CHC_FILE_RECORD_STATUS[] status = new CHC_FILE_RECORD_STATUS[1];
            CHC_Receiver.CHCGetFileRecordStatus(receiverHandle, status);
            EnumFileRecordStatus recordStatus = SdkValueConverter.toFileRecordStatus(status[0]);
            BUS.post(new FileRecordStatusReply(RECEIVER_ASW_GET_FILERECORD_STATUS, recordStatus));
        }
        // static frequency list
        if ((flag & 4L) != 0) {
            // A fixed array of 60 slots is handed to the SDK and converted as a whole. Slots the
            // SDK does not fill are passed to the converter as they are.
            CHC_DATA_FREQUENCY[] frequencyList = new CHC_DATA_FREQUENCY[60];
            CHC_Receiver.CHCGetFileRecordFrequencyList(receiverHandle, frequencyList);
            EnumDataFrequency[] dataFrequencies = SdkValueConverter.toDataFrequencyArray(frequencyList);
            BUS.post(new DataFrequencyArrayReply(RECEIVER_ASW_CMD_GET_STATIC_FREQUENCY, new DataFrequencyArray(dataFrequencies)));
        }
        // file record params
        if ((flag & 0x10L) != 0) {
            CHC_FileRecordInfo data = new CHC_FileRecordInfo();
            CHC_Receiver.CHCGetFileRecordParams(receiverHandle, data);
            FileRecordInfo fileRecordInfo = SdkValueConverter.toFileRecordInfo(data);
            BUS.post(new FileRecordInfoReply(RECEIVER_ASW_GET_FILERECORD_PARAM, fileRecordInfo));
            data.delete();
        }
        // file record auto start
        if ((flag & 0x20L) != 0) {
            // The SDK reports auto-start as a short; SdkValueConverter.toBoolean turns it into the
            // flag that is posted.
            short[] start = new short[1];
            CHC_Receiver.CHCGetFileRecordAutoStart(receiverHandle, start);
            boolean enable = SdkValueConverter.toBoolean(start[0]);
            BUS.post(new BoolFlagReply(RECEIVER_ASW_GET_FILERECORD_AUTO_START, enable));
        }
        // PDA com baud rate
        if ((flag & 0x80L) != 0) {
            CHC_COM_BAUDRATE[] baudrate = new CHC_COM_BAUDRATE[1];
            CHC_Receiver.CHCGetComBaudrate(receiverHandle, baudrate);
            EnumBaudrate baudrateEnum = SdkValueConverter.toBaudrate(baudrate[0]);
            BUS.post(new BaudrateReply(RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE, baudrateEnum));
        }
        // expire date
        if ((flag & 0x400L) != 0) {
            CHC_ExpireDate data = new CHC_ExpireDate();
            CHC_Receiver.CHCGetExpireDate(receiverHandle, data);
            ExpireDate expireDate = SdkValueConverter.toExpireDate(data);
            BUS.post(new ExpireDateReply(RECEIVER_ASW_GET_EXPIREDATE, expireDate));
            data.delete();
        }
        // battery life
        if ((flag & 1L) != 0) {
            // Two battery events are posted for one bit: first the single life value, then a
            // BatteryLevelDetail built from EBatteyLife[0] and IBatteyLife[0] in that order.
            int[] life = new int[1];
            CHC_Receiver.CHCGetBattteyLife(receiverHandle, life);
            BUS.post(new ValueResponse(RECEIVER_ASW_GET_BATTERYLIFE, life[0]));

            int[] EBatteyLife = new int[1];
            int[] IBatteyLife = new int[1];
            CHC_Receiver.CHCGetBatteryLifeEx2(receiverHandle, EBatteyLife, IBatteyLife);
            BatteryLevelDetail batteryLevelDetail = new BatteryLevelDetail(EBatteyLife[0], IBatteyLife[0]);
            BUS.post(new BatteryLevelResponse(RECEIVER_ASW_GET_BATTERYLIFE_DETAIL, batteryLevelDetail));
        }
        // starDiff expire date
        if ((flag & 0x100000L) != 0) {
            // Same CHC_ExpireDate type and converter as the 0x400 expire date, but a different SDK
            // getter and response code.
            CHC_ExpireDate data = new CHC_ExpireDate();
            CHC_Receiver.CHCGetStarDiffExpireData(receiverHandle, data);
            ExpireDate expireDate = SdkValueConverter.toExpireDate(data);
            BUS.post(new ExpireDateResponse(RECEIVER_ASW_GET_STAR_DIFF_EXPIRE_DATE, expireDate));
            data.delete();
        }
        // receiver mode
        if ((flag & 0x2000000L) > 0) {
            // The test uses > 0 here, not != 0. For a mask like 0x2000000L the two agree, because
            // the AND gives either 0 or that positive mask value.
            CHC_RECEIVER_MODE[] mode = new CHC_RECEIVER_MODE[1];
            CHC_Receiver.CHCGetReceiverMode(receiverHandle, mode);
            ReceiverMode receiverMode = ReceiverDataConverter.toAppReceiverMode(mode[0]);
            BUS.post(new ReceiverModeResponse(RECRIVER_ASW_GET_RECEIVER_MODE, receiverMode));
        }
        // NoneMagneticTiltInfo
        if ((flag & 0x800000L) != 0) {
            // Non-magnetic tilt data from the receiver. It is converted first; the null result and
            // the request-star status are then handled before any routing.
            CHC_NoneMagneticTiltInfo tiltInfo = new CHC_NoneMagneticTiltInfo();
            CHC_Receiver.CHCGetNoneMagneticTiltInfo(receiverHandle, tiltInfo);
            NoneMagneticTiltInfo noneMagneticTiltInfo = NoneMagneticConverter.toNoneMagneticTiltInfo(tiltInfo);
            // A null conversion result or a solve status of SOLVE_STATUS_REQUEST_STAR is not
            // forwarded anywhere; the remaining bits are still handled.
            if (noneMagneticTiltInfo != null
                    && noneMagneticTiltInfo.getSolveStatus() != EnumSolveStatus.SOLVE_STATUS_REQUEST_STAR) {
                // Routing depends on two conditions. With a DataRecorder listener and PDA RTK unicode
                // support, the tilt goes only to TiltCache. In every other combination it is posted on
                // the bus.
                if (DataRecorder.getInstance().hasListener()){
                    if (ReceiverController.getInstance().isSupportPdaRtkUnicode()
                    ){
                        // The enabled state is set from the tilt's control status before onTilt, so
                        // TiltCache sees the current state when it processes this sample.
                        TiltCache.getInstance().setEnabled(noneMagneticTiltInfo.isControlStatus());
                        TiltCache.getInstance().onTilt(noneMagneticTiltInfo);
                    }else {
                        // The listener is present but unicode is unsupported, so this branch falls
                        // back to the bus exactly like the no-listener branch below.
                        BUS.post(new NoneMagneticTiltResponse(RECEIVER_ASW_GET_NONE_MAGNETIC_TILT_INFO, noneMagneticTiltInfo));
                    }
                }else {
                    BUS.post(new NoneMagneticTiltResponse(RECEIVER_ASW_GET_NONE_MAGNETIC_TILT_INFO, noneMagneticTiltInfo));
                }
            }

            tiltInfo.delete();
        }
        // NoneMagneticSetParams
        if ((flag & 0x1000000L) != 0) {
            // Three one-element out-parameters (enable, base value and frequency) are filled by
            // one SDK call and combined by NoneMagneticConverter.
            short[] bEnable = new short[1];
            double[] dBaseParams = new double[1];
            CHC_DATA_FREQUENCY[] eFrequency = new CHC_DATA_FREQUENCY[1];
            CHC_Receiver.CHCGetNoneMagneticSetParams(receiverHandle, bEnable, dBaseParams, eFrequency);
            NoneMagneticSetParams noneMagneticSetParams = NoneMagneticConverter.toNoneMagneticSetParams(bEnable, dBaseParams, eFrequency);
            // When a listener exists, TiltCache's enabled state is kept in step with these params.
            // The event is posted in every case.
            if (DataRecorder.getInstance().hasListener()){
                TiltCache.getInstance().setEnabled(noneMagneticSetParams.isControlStatus());
            }
            BUS.post(new NoneMagneticSetResponse(RECEIVER_ASW_GET_NONE_MAGNETIC_SET_PARAMS, noneMagneticSetParams));
        }
        // setting response
        if ((flag & 0x80000L) != 0) {
            // Setting response from the receiver. Two error conditions force a disconnect, but the
            // reply is still posted afterwards.
            CHC_CMDResponse response = new CHC_CMDResponse();
            CHC_Receiver.CHCGetSettingResponse(receiverHandle, response);
            CmdResponse cmdResponse = SdkValueConverter.toCmdResponse(response);
            response.delete();

            // The two checks are independent. A response that is both occupied and a
            // software-config error logs twice and calls disConnect twice.
            if (cmdResponse.isResponseStatusOccupied()){
                ReceiverLogger.logError("Bluetooth occupied");
                ReceiverConnectManager.getInstance().disConnect();
            }
            if (cmdResponse.isSoftWareConfigError()){
                ReceiverLogger.logError("softwareCode set error ,or, black list");
                ReceiverConnectManager.getInstance().disConnect();
            }
            // This post runs even after a disconnect, so subscribers receive the response that
            // caused it.
            BUS.post(new CmdResponseReply(RECEIVER_GET_CMD_RESPONSE, cmdResponse));

        }
        // device info
        if ((flag & 0x4000000L) != 0){
            // Conversion of the device info is wrapped in a try block. Any exception is logged at
            // debug level and no DeviceInfoReply is posted for this message.
            CHC_DeviceInfo data = new CHC_DeviceInfo();
            try {
                CHC_Receiver.CHCGetDeviceInfo(receiverHandle, data);
                NewDeviceInfo deviceInfo = ReceiverDataConverter.toAppDeviceInfo(data);
                BUS.post(new DeviceInfoReply(RECEIVER_GET_NEW_DEVINFO,deviceInfo));
            } catch (Exception e){
                Log.d("NewDeviceInfo","NewDeviceInfo conversion error",e);
            } finally {
                data.delete();
            }
        }
        // firmware updating status
        if ((flag & 0x10000000L) != 0) {
            CHC_FirmwareUpdateStatus data = new CHC_FirmwareUpdateStatus();
            CHC_Receiver.CHCGetFirmWareUpdatingStatusEx(receiverHandle, data);

            // The download status is kept as the raw short, while the update status is converted
            // to an enum. Both go into one FirmWareUpdatingStatusEx.
            short downloadStatus = data.getDownloadStatus();
            EnumFirmwareUpdatingStatus updatingStatus = SdkValueConverter.toFirmwareUpdatingStatus(data.getStatus());
            FirmWareUpdatingStatusEx firmWareUpdatingStatusEx = new FirmWareUpdatingStatusEx(downloadStatus, updatingStatus);
            BUS.post(new FirmwareUpdateStatusReply(RECEIVER_ASW_GET_FIRMWARE_UPDATING_STATUS_EX, firmWareUpdatingStatusEx));
            data.delete();
        }
        // hardware info, reported under the same flag as the starDiff expire date
        if ((flag & 0x100000L) != 0) {
            // This runs after the firmware block. A mask with bit 0x100000 set therefore posts the
            // star-diff expire date first, from the earlier block, and the hardware info later.
            CHC_HardwareInfo data = new CHC_HardwareInfo();
            CHC_Receiver.CHCGetHardwareInfo(receiverHandle, data);
            HardwareInfo hardwareInfo = DeviceInfoConverter.toHardwareInfo(data);
            BUS.post(new HardwareInfoResponse(RECEIVER_ASW_GET_HARDWARE_INFO, hardwareInfo));
            data.delete();
        }
        // board info
        if ((flag & 0x2000L) != 0) {
            // Board info comes from the system board getter and is converted by SdkValueConverter,
            // while hardware info above uses DeviceInfoConverter.
            CHC_BoardInfo data = new CHC_BoardInfo();
            CHC_Receiver.CHCGetSystemBoardInfo(receiverHandle, data);
            BoardInfo boardInfo = SdkValueConverter.toBoardInfo(data);
            BUS.post(new BoardInfoResponse(RECEIVER_ASW_GET_BOARD_INFO, boardInfo));
            data.delete();
        }
    }

    /**
     * Handles the newer system message type. Its bits (1, 2, 4, 8, 0x400, 0x800) are independent
     * of the same values under the classic system type.
     */
    void handleSystemNew(long flag) {
        // base power
        if ((flag & 1L) != 0) {
            CHC_BasePower data = new CHC_BasePower();
            CHC_Receiver.CHCGetBasePower(receiverHandle, data);
            // BasePower pairs the converted power mode with the raw battery voltage from
            // getVoltBatt, which is passed through without conversion.
            BasePower basePower = new BasePower(
                    SdkValueConverter.toPowerMode(data.getPowerMod()),
                    data.getVoltBatt()
            );
            BUS.post(new BasePowerResponse(RECEIVER_ASW_GET_BASE_POWER, basePower));
            data.delete();
        }
        // base warning
        if ((flag & 2L) != 0) {
            // The warning enum comes back in a one-element array and is converted inline, inside
            // the event constructor.
            CHC_BASE_WARNING[] warning = new CHC_BASE_WARNING[1];
            CHC_Receiver.CHCGetBaseWarning(receiverHandle, warning);
            BUS.post(new BaseWarningResponse(RECEIVER_ASW_GET_BASE_WARNING, SdkValueConverter.toBaseWarning(warning[0])));
        }
        // antenna info
        if ((flag & 4L) != 0) {
            // Antenna info is converted inline by DeviceInfoConverter and posted in one statement;
            // delete() follows as in most blocks.
            CHC_AntennaInfo data = new CHC_AntennaInfo();
            CHC_Receiver.CHCGetAntennaInfo(receiverHandle, data);
            BUS.post(new AntennaInfoResponse(RECEIVER_ASW_GET_ANTENNA_INFO, DeviceInfoConverter.toAntennaInfo(data)));
            data.delete();
        }
        // firmware update remind info
        if ((flag & 8L) != 0) {
            CHC_FirmwareUpdateRemind data = new CHC_FirmwareUpdateRemind();
            CHC_Receiver.CHCGetFirmwareUpdateRemind(receiverHandle, data);
            FirmwareUpdateStatusRemind statusRemind = SdkValueConverter.toFirmwareUpdateRemind(data);
            BUS.post(new FirmwareUpdateStatusResponse(RECEIVER_ASW_GET_FIRMWARE_UPDATE_REMIND, statusRemind));
            data.delete();
        }
        // expire date info
        if ((flag & 0x800L) != 0) {
            CHC_ExpireDateEx data = new CHC_ExpireDateEx();
            CHC_Receiver.CHCGetExpireDateEx(receiverHandle, data);
            ExpireDate expireDate = SdkValueConverter.toExpireDateEx(data);
            BUS.post(new ExpireDateQueryReply(RECEIVER_ASW_GET_EXPIREDATE_EX, expireDate));
            data.delete();
        }
        // electronic fence info
        if ((flag & 0x400L) != 0) {
            CHC_ElectronicFenceGet data = new CHC_ElectronicFenceGet();
            CHC_Receiver.CHCGetElectronicFenic(receiverHandle, data);
            ElectronicFenceInfo fenceInfo = DeviceInfoConverter.toElectronicFenceInfo(data);
            BUS.post(new FenceInfoReply(RECEIVER_ASW_GET_ELEC_FENCE_INFO, fenceInfo));
            data.delete();
        }
    }

    /**
     * 获取接收机信息
     */
    void fetchReceiverInfo() {
        // Reads the receiver info through DataRecorder's current reference rather than the cached
        // receiverHandle, so it does not rely on a prior dispatch.
        CHC_ReceiverInfo data = new CHC_ReceiverInfo();
        CHC_Receiver.CHCGetReceiverInfo(receiverState.getReceiverRef(), data);
        ReceiverInfo receiverInfo = SdkValueConverter.toReceiverInfo(data);
        // The info is stored on ReceiverController before the event is posted, so the controller
        // already holds it when the event goes out.
        ReceiverController.getInstance().setReceiverInfo(receiverInfo);
        BUS.post(new ReceiverInfoResponse(RECEIVER_ASW_GET_RECEIVER_INFO, receiverInfo));
        data.delete();
    }

    /**
     * 获取当前时间
     */
    void fetchCurrentTime() {
        // Only runs when ReceiverController reports that it has expired; otherwise the receiver
        // clock is not queried at all.
        if (!ReceiverController.getInstance().isExpired()) {
            return;
        }
        // The converted time is handed only to ReceiverController; no bus event is posted for it.
        CHC_Time data = new CHC_Time();
        CHC_Receiver.CHCGetCurrentDate(receiverState.getReceiverRef(), data);
        Time time = SdkValueConverter.toTime(data);
        ReceiverController.getInstance().setTime(time);
        data.delete();
    }

    /**
     * Handles PDA messages: modem mode, dial state, GSM/CSD data, auto-on flags, power state and
     * signal, plus WiFi power and parameters. Each set bit posts one event.
     */
    void handlePda(long flag) {
        // modem communication mode
        if ((flag & 0x2000L) != 0) {
            // The communication mode is read into a one-element enum array and converted before
            // posting.
            CHC_MODEM_COMMUNICATION_MODE[] mode = new CHC_MODEM_COMMUNICATION_MODE[1];
            CHC_Receiver.CHCGetModemCommunicationMode(receiverHandle, mode);
            EnumModemCommunicationMode enumModemCommunicationMode = SdkValueConverter.toModemCommunicationMode(mode[0]);
            BUS.post(new ModemCommModeReply(RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE, enumModemCommunicationMode));
        }
        // modem dial status
        if ((flag & 0x20L) != 0) {
            CHC_ModemDialStatus data = new CHC_ModemDialStatus();
            CHC_Receiver.CHCGetModemDialStatus(receiverHandle, data);
            ModemDialStatus modemDialStatus = SdkValueConverter.toModemDialStatus(data);
            BUS.post(new ModemDialStatusReply(RECEIVER_ASW_GET_MODEM_DIAL_STATUS, modemDialStatus));
            data.delete();
        }
        // modem gsm dial status
        if ((flag & 0x8000L) != 0) {
            // The same ModemDialStatus type as the 0x20 block above, but filled by the CSD dial
            // getter and posted under the GSM dial status code with a different event class.
            CHC_ModemDialStatus data = new CHC_ModemDialStatus();
            CHC_Receiver.CHCGetCSDDialStatus(receiverHandle, data);
            ModemDialStatus modemDialStatus = SdkValueConverter.toModemDialStatus(data);
            BUS.post(new ModemDialStatusResponse(RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS, modemDialStatus));
            data.delete();
        }
        // modem gsm parameters
        if ((flag & 0x4000L) != 0) {
            CHC_CSDInfo data = new CHC_CSDInfo();
            CHC_Receiver.CHCGetCSDInfo(receiverHandle, data);
            CsdInfo csdInfo = SdkValueConverter.toCsdInfo(data);
            BUS.post(new CsdInfoResponse(RECEIVER_ASW_GET_MODEM_GSM_PARAM, csdInfo));
            data.delete();
        }
        // modem dial params
        if ((flag & 0x10L) != 0) {
            CHC_ModemDialParams data = new CHC_ModemDialParams();
            CHC_Receiver.CHCGetModemAutoDialParams(receiverHandle, data);
            ModemDialParams modemDialParams = SdkValueConverter.toModemDialParams(data);
            BUS.post(new ModemDialParamsResponse(RECEIVER_ASW_GET_MODEM_DIAL_PARAM, modemDialParams));
            data.delete();
        }
        // modem dial auto on
        if ((flag & 0x40L) != 0) {
            short[] autoOn = new short[1];
            CHC_Receiver.CHCGetModemAutoDial(receiverHandle, autoOn);
            boolean enable = SdkValueConverter.toBoolean(autoOn[0]);
            BUS.post(new EnableStateResponse(RECEIVER_ASW_GET_MODEM_AUTO_DIALON, enable));
        }
        // modem auto poweron
        if ((flag & 0x80L) != 0) {
            short[] powerOn = new short[1];
            CHC_Receiver.CHCGetModemAutoPowerOn(receiverHandle, powerOn);
            boolean enable = SdkValueConverter.toBoolean(powerOn[0]);
            BUS.post(new ResultFlagResponse(RECEIVER_ASW_GET_MODEM_AUTO_POWERON, enable));
        }
        // modem power status
        if ((flag & 0x100L) > 0) {
            // The power status test uses > 0, as do the 0x200 and 0x400 tests below; for these
            // small positive masks it is the same as != 0.
            CHC_POWER_STATUS[] status = new CHC_POWER_STATUS[1];
            CHC_Receiver.CHCGetModemPowerStatus(receiverHandle, status);
            EnumPowerStatus powerStatus = SdkValueConverter.toPowerStatus(status[0]);
            BUS.post(new PowerStatusAckReply(RECEIVER_ASW_GET_MODEM_POWER_STATUS, powerStatus));
        }
        // wifi auto power on
        if ((flag & 1L) != 0) {
            short[] powerOn = new short[1];
            CHC_Receiver.CHCGetWIFIAutoPowerOn(receiverHandle, powerOn);
            boolean enable = SdkValueConverter.toBoolean(powerOn[0]);
            BUS.post(new StatusFlagResponse(RECEIVER_ASW_GET_WIFI_AUTO_POWERON, enable));
        }
        // wifi parameters status
        if ((flag & 4L) != 0) {
            CHC_WIFIInfo data = new CHC_WIFIInfo();
            CHC_Receiver.CHCGetWIFIInfo(receiverHandle, data);
            ReceiverWifiInfo wifiInfo = SdkValueConverter.toWifiInfo(data);
            BUS.post(new ReceiverWifiInfoResponse(RECEIVER_ASW_GET_WIFI_PARAM, wifiInfo));
            data.delete();
        }
        // wifi power status
        if ((flag & 8L) != 0) {
            CHC_POWER_STATUS[] status = new CHC_POWER_STATUS[1];
            CHC_Receiver.CHCGetWIFIStatus(receiverHandle, status);
            EnumPowerStatus powerStatus = SdkValueConverter.toPowerStatus(status[0]);
            BUS.post(new PowerStatusReply(RECEIVER_ASW_GET_WIFI_STATUS, powerStatus));
        }
        // modem signal
        if ((flag & 0x200L) > 0) {
            // The modem signal object is converted into a ModemSignal before delete() is called on
            // it.
            CHC_ModemSignal data = new CHC_ModemSignal();
            CHC_Receiver.CHCGetModemSignal(receiverHandle, data);
            ModemSignal modemSignal = SdkValueConverter.toModemSignal(data);
            BUS.post(new ModemSignalReply(RECEIVER_ASW_GET_MODEM_SIGNAL, modemSignal));
            data.delete();
        }
        // modem band mode
        if ((flag & 0x400L) > 0) {
            CHC_MODEM_BAND_MODE[] band = new CHC_MODEM_BAND_MODE[1];
            CHC_Receiver.CHCGetModemBandMode(receiverHandle, band);
            EnumModemBandMode modemBandMode = SdkValueConverter.toModemBandMode(band[0]);
            BUS.post(new ModemBandModeResponse(RECEIVER_ASW_GET_MODEM_BAND_MODE, modemBandMode));
        }
    }

    /**
     * Handles classic datalink messages: radio, GPRS, CORS, source table, work mode, APN and JT808
     * data, and radio inspection.
     */
    void handleDatalink(long flag) {
        // Power status
        if ((flag & 0x100L) != 0) {
            // The radio power status is converted with the same toPowerStatus mapper used for the
            // modem and WiFi.
            CHC_POWER_STATUS[] status = new CHC_POWER_STATUS[1];
            CHC_Receiver.CHCGetRadioPowerStatus(receiverHandle, status);
            EnumPowerStatus powerStatus = SdkValueConverter.toPowerStatus(status[0]);
            BUS.post(new PowerStateReply(RECEIVER_ASW_GET_RADIO_POWER_STATUS, powerStatus));
        }
        // Channel list
        if ((flag & 0x40000L) != 0) {
            // Radio channel list. The converted list is validated first and then posted with one
            // extra leading entry.
            CHC_RadioChannelArray data = new CHC_RadioChannelArray();
            CHC_Receiver.CHCGetRadioChannelList(receiverHandle, data);
            RadioChannelArray channelArray = SdkValueConverter.toRadioChannelArray(data);
            // The list is rejected if the array, its item array, its length field or the item
            // count is null or zero. In that case no channel event is posted.
            if (channelArray != null && channelArray.getmItems() != null
                    && channelArray.getLength() != 0 && channelArray.getmItems().length != 0) {
                // prepend a disabled 450 MHz channel to the list
                channelArray.setLength(channelArray.getLength() + 1);
                // The new array is one slot longer than the converted items, and setLength above keeps
                // the length field equal to the new array size.
                RadioChannel[] channels = new RadioChannel[channelArray.getmItems().length +1];
                RadioChannel channel = new RadioChannel();
                channel.setChannelFrq(450.0);
                channel.setPropery(EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_DISABLE);
                channels[0] = channel;
                // Each original channel shifts up one place. For three channels at indexes 0–2, the
                // result is the 450.0 disabled entry at 0 followed by the originals at 1–3.
                for (int i = 0; i < channelArray.getmItems().length; i++) {
                    channels[i + 1] = channelArray.getmItems()[i];
                }
                // The extended array replaces the items in channelArray, so the posted reply always
                // starts with the 450.0 disabled channel.
                channelArray.setmItems(channels);
                BUS.post(new RadioChannelArrayReply(RECEIVER_ASW_GET_RADIO_CHANNELLIST, channelArray));
            }
            data.delete();
        }
        // Radio info
        if ((flag & 0x400000L) != 0) {
            CHC_RadioInfo data = new CHC_RadioInfo();
            CHC_Receiver.CHCGetRadioInfo(receiverHandle, data);
            RadioInfo radioInfo = SdkValueConverter.toRadioInfo(data);
            BUS.post(new RadioInfoReply(RECEIVER_ASW_GET_RADIO_INFO, radioInfo));
            data.delete();
        }
        // GPRS Status
        if ((flag & 0x1000L) != 0) {
            CHC_NetworkStatus data = new CHC_NetworkStatus();
            CHC_Receiver.CHCGetGPRSStatus(receiverHandle, data);
            NetworkStatus networkStatus = SdkValueConverter.toNetworkStatus(data);
            BUS.post(new NetworkStatusResponse(RECEIVER_ASW_GET_GPRS_STATUS, networkStatus));
            data.delete();
        }
        // GPRS info
        if ((flag & 0x100000L) != 0) {
            CHC_GPRSInfo data = new CHC_GPRSInfo();
            CHC_Receiver.CHCGetGPRSInfo(receiverHandle, data);
            GprsInfo gprsInfo = SdkValueConverter.toGprsInfo(data);
            BUS.post(new GprsInfoResponse(RECEIVER_ASW_GET_GPRS_INFO, gprsInfo));
            data.delete();
        }
        // CORS info
        if ((flag & 0x80000L) != 0) {
            CHC_CORSInfo data = new CHC_CORSInfo();
            CHC_Receiver.CHCGetCORSInfo(receiverHandle, data);
            CorsInfo corsInfo = SdkValueConverter.toCorsInfo(data);
            BUS.post(new CorsInfoResponse(RECEIVER_ASW_GET_CORS_INFO, corsInfo));
            data.delete();
        }
        // source table list
        if ((flag & 0x2000L) != 0) {
            // first call with an empty buffer returns the required size
            CHC_Buffer buffer = new CHC_Buffer(0);
            // The return value of this call is taken as the size needed for the source table. The
            // zero-capacity buffer is deleted right after.
            int size = CHC_Receiver.CHCGetSourceTable_s(receiverHandle, buffer);
            buffer.delete();
            // A size of zero or less means there is no table, and no second call is made.
            if (size > 0) {
                // The second call fills a buffer of exactly the reported size, and the converter reads
                // the whole buffer into a DataSourceList.
                CHC_Buffer strBuf = new CHC_Buffer(size);
                CHC_Receiver.CHCGetSourceTable_s(receiverHandle, strBuf);
                DataSourceList dataSourceList = SdkValueConverter.toDataSourceList(strBuf);
                BUS.post(new DataSourceListResponse(RECEIVER_ASW_GET_SOURCE_TABLE, dataSourceList));
                strBuf.delete();
            }
        }
        // Radio auto power on status
        if ((flag & 0x40L) != 0) {
            // The radio auto power-on flag is a short turned into a boolean and posted as a
            // BoolFlagAckReply.
            short[] poweron = new short[1];
            CHC_Receiver.CHCGetRadioAutoPowerOn(receiverHandle, poweron);
            boolean enable = SdkValueConverter.toBoolean(poweron[0]);
            BUS.post(new BoolFlagAckReply(RECEIVER_ASW_GET_RADIO_AUTO_POWERON, enable));
        }
        // Gprs auto login status
        if ((flag & 0x4000L) != 0) {
            short[] loginOn = new short[1];
            CHC_Receiver.CHCGetGPRSLoginMdl(receiverHandle, loginOn);
            boolean enable = SdkValueConverter.toBoolean(loginOn[0]);
            BUS.post(new FlagValueResponse(RECEIVER_ASW_GET_GPRS_AUTO_LOGIN, enable));
        }
        // workmode parameters
        if ((flag & 0x2000000L) > 0) {
            CHC_WorkModeParams data = new CHC_WorkModeParams();
            CHC_Receiver.CHCGetWorkModeParams(receiverHandle, data);
            WorkModeParams workModeParams = ReceiverDataConverter.toAppWorkModeParams(data);
            BUS.post(new WorkModeParamsReply(RECEIVER_ASW_GET_WORKMODE_PARAMS, workModeParams));
            data.delete();
        }
        // apn info
        if ((flag & 0x8000000L) > 0) {
            CHC_APNInfo data = new CHC_APNInfo();
            CHC_Receiver.CHCGetAPNInfo(receiverHandle, data);
            ApnInfo apnInfo = SdkValueConverter.toApnInfo(data);
            // The APN, JT808 info and JT808 status replies are posted on GnssToolApp.BUS, while
            // the other handlers use the BUS imported from GnssService.
            GnssToolApp.BUS.post(new ApnInfoReply(RECRIVER_ASW_GET_JT808_APN_INFO, apnInfo));
            data.delete();
        }
        // JT808 info
        if ((flag & 0x10000000L) > 0) {
            CHC_JT808Info data = new CHC_JT808Info();
            CHC_Receiver.CHCGetJT808Info(receiverHandle, data);
            DataRecord dataRecord = SdkValueConverter.toDataRecord(data);
            GnssToolApp.BUS.post(new DataRecordReply(RECRIVER_ASW_GET_JT808_INFO, dataRecord));
            data.delete();
        }
        // JT808 network status
        if ((flag & 0x20000000L) > 0) {
            CHC_NETWORK_STATUS[] status = new CHC_NETWORK_STATUS[1];
            CHC_Receiver.CHCGetJT808Status(receiverHandle, status);
            EnumNetworkStatus networkStatus = SdkValueConverter.toNetworkStatusEnum(status[0]);
            GnssToolApp.BUS.post(new NetworkStatusReply(RECRIVER_ASW_GET_JT808_STATUS, networkStatus));
        }
        // Radio channel inspect array
        if ((flag & 0x1000000L) > 0) {
            // Support for radio channel inspection is asked first, and the answer decides which of
            // two different events is posted.
            short[] iSuppport = new short[1];
            CHC_Receiver.CHCGetRadioInspectSupport(receiverHandle, iSuppport);
            boolean enable = SdkValueConverter.toBoolean(iSuppport[0]);
            // When supported, the inspect channel list is read, converted by RadioConverter
            // and posted.
            if (enable) {
                CHC_RadioChannelInspectArray data = new CHC_RadioChannelInspectArray();
                CHC_Receiver.CHCGetRadioChannelListInspect(receiverHandle, data);
                RadioChannelInspectArray radioChannelInspectArray = RadioConverter.toRadioChannelInspectArray(data);
                BUS.post(new RadioChannelInspectResponse(RECRIVER_ASW_GET_RADIO_CHANNELLIST_INSPECT, radioChannelInspectArray));
                data.delete();
            } else {
                // When unsupported, no SDK list read happens; a VisibleCommand with false is
                // posted under the ISSUPPORT code instead.
                BUS.post(new VisibleCommand(RECRIVER_ASW_GET_RADIO_CHANNELLIST_INSPECT_ISSUPPORT, false));
            }

        }
    }

    /**
     * Handles the newer datalink message type: work mode status, adaptive work mode status, device
     * UID, SN-key acknowledgement and SWAS account.
     */
    void handleDatalinkNew(long flag) {
        // workmode status
        if ((flag & 1L) > 0) {
            CHC_WorkModeStatus data = new CHC_WorkModeStatus();
            CHC_Receiver.CHCGetWorkModeStatus(receiverHandle, data);
            WorkModeStatus workModeStatus = ReceiverDataConverter.toAppWorkModeStatus(data);
            BUS.post(new WorkModeStatusReply(RECEIVER_ASW_GET_WORKMODE_STATUES, workModeStatus));
            data.delete();
        }
        // adaptive workmode status
        if ((flag & 2L) > 0) {
            CHC_AdaptiveWorkModeStatus data = new CHC_AdaptiveWorkModeStatus();
            CHC_Receiver.CHCGetAdaptiveWorkModeStastus(receiverHandle, data);
            AdaptiveWorkModeStatus adaptiveWorkModeStatus = ReceiverDataConverter.toAppAdaptiveWorkModeStatus(data);
            BUS.post(new AdaptiveWorkModeReply(RECEIVER_ASW_GET_ADAPTIVE_WORKMODE_STATUES, adaptiveWorkModeStatus));
            data.delete();
        }
        // Device Uid
        if ((flag & 0x20L) != 0) {
            CHC_Encryption_request data = new CHC_Encryption_request();
            CHC_Receiver.CHCEncryptionRequest(receiverHandle, data);
            ReceiverDeviceUid deviceUid = DeviceInfoConverter.toReceiverDeviceUid(data);
            // A null result from the UID converter posts nothing, but the request object is still
            // deleted afterwards.
            if (deviceUid != null){
                BUS.post(new DeviceUidReply(RECEIVER_ASW_GET_RECEIVER_DEVICE_UID, deviceUid));
            }
            data.delete();
        }
        // snkey ack
        if ((flag & 0x40L) != 0) {
            short[] success = new short[1];
            CHC_Receiver.CHCGetSetSNKeyACK(receiverHandle, success);
            // The acknowledgement short is turned into a boolean and wrapped in a fresh
            // SnkeyResponse, since the SDK returns no object for it.
            SnkeyResponse snkeyResponse = new SnkeyResponse();
            snkeyResponse.setSuccess(SdkValueConverter.toBoolean(success[0]));
            BUS.post(new SnkeyReplyMessage(RECEIVER_ASW_GET_SNKEY_ACK, snkeyResponse));
        }
        // swas work mode account
        if ((flag & 0x80L) != 0) {
            // The SWAS account is read into a CHC_AdaptiveCORSAccount and converted by
            // DeviceInfoConverter.
            CHC_AdaptiveCORSAccount data = new CHC_AdaptiveCORSAccount();
            CHC_Receiver.CHCGetSWASAccount(receiverHandle, data);
            SwasAccount swasAccount = DeviceInfoConverter.toSwasAccount(data);
            BUS.post(new SwasAccountResponse(RECEIVER_ASW_GET_SWAS_WORKMODE_ACCOUNT, swasAccount));
            data.delete();
        }
    }
}
