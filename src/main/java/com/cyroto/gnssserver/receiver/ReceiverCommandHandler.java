/*
 * Turns command events from the app's event bus into receiver SDK commands and passes them to the
 * shared DataRecorder, which sends them. A single instance registers itself on the bus when it is
 * built. Each event is handled on a background thread while holding the recorder's lock: the
 * handler fetches the current receiver handle, makes a fresh command holder, and uses the event's
 * command code to pick a helper. The helpers read the shared receiverRef and cmdRef fields, so
 * they rely on the handler having set them first. After the switch, the collected commands go to
 * the recorder and the holder is released; some helpers also update ReceiverController or post
 * replies and follow-up queries.
 */
package com.cyroto.gnssserver.receiver;

import android.support.annotation.NonNull;

import com.chc.gnss.sdk.CHC_APNInfo;
import com.chc.gnss.sdk.CHC_AdaptiveRoverParams;
import com.chc.gnss.sdk.CHC_BaseParams;
import com.chc.gnss.sdk.CHC_BasePositionInfo;
import com.chc.gnss.sdk.CHC_CMDRef;
import com.chc.gnss.sdk.CHC_COM_BAUDRATE;
import com.chc.gnss.sdk.CHC_CORSInfo;
import com.chc.gnss.sdk.CHC_CORSsource;
import com.chc.gnss.sdk.CHC_CSDInfo;
import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_DIFF_MODULE_TYPE;
import com.chc.gnss.sdk.CHC_DataRoutingInfo;
import com.chc.gnss.sdk.CHC_ElectronicFenceSet;
import com.chc.gnss.sdk.CHC_FILE_RECORD_CHANNEL_ID;
import com.chc.gnss.sdk.CHC_FIRMWARE_UPDATE_STATUS;
import com.chc.gnss.sdk.CHC_FileRecordInfo;
import com.chc.gnss.sdk.CHC_GNSS_DIFF_TYPE;
import com.chc.gnss.sdk.CHC_GNSS_IO_ID;
import com.chc.gnss.sdk.CHC_GPRSInfo;
import com.chc.gnss.sdk.CHC_GSENSOR_CALIBRATE_TYPE;
import com.chc.gnss.sdk.CHC_GnssRtkTimeout;
import com.chc.gnss.sdk.CHC_JT808Info;
import com.chc.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.chc.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.chc.gnss.sdk.CHC_ModemDialParams;
import com.chc.gnss.sdk.CHC_NMEAData;
import com.chc.gnss.sdk.CHC_NONE_MAGNETIC_MEASURE_TYPE;
import com.chc.gnss.sdk.CHC_NONE_MAGNETIC_SUPPORT_TYPE;
import com.chc.gnss.sdk.CHC_PPKAntenaInfo;
import com.chc.gnss.sdk.CHC_PPKBasicInfo;
import com.chc.gnss.sdk.CHC_PPKPointInfo;
import com.chc.gnss.sdk.CHC_RADIO_PROTOCOL;
import com.chc.gnss.sdk.CHC_RADIO_SENSITIVITY;
import com.chc.gnss.sdk.CHC_RADIO_WORK_MODE_ENUM;
import com.chc.gnss.sdk.CHC_RECEIVER_MODE;
import com.chc.gnss.sdk.CHC_RadioCallSign;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_RoverParams;
import com.chc.gnss.sdk.CHC_SN_KEY;
import com.chc.gnss.sdk.CHC_WIFIInfo;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.convert.ReceiverDataConverter;
import com.cyroto.gnssserver.convert.SdkValueConverter;
import com.cyroto.gnssserver.event.CmdAckReply;
import com.cyroto.gnssserver.event.ModemCommModeReply;
import com.cyroto.gnssserver.payload.flag.FlagRequest;
import com.cyroto.gnssserver.payload.flag.FlagResponse;
import com.cyroto.gnssserver.bus.event.ActiveCommand;
import com.cyroto.gnssserver.bus.event.AdaptiveRoverCommand;
import com.cyroto.gnssserver.bus.event.ApnCommand;
import com.cyroto.gnssserver.bus.event.AutoCommand;
import com.cyroto.gnssserver.bus.event.BaseParamsCommand;
import com.cyroto.gnssserver.bus.event.BasePositionCommand;
import com.cyroto.gnssserver.bus.event.BaudrateCommand;
import com.cyroto.gnssserver.bus.event.BooleanFlagCommand;
import com.cyroto.gnssserver.bus.event.BubbleCalibrationCommand;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.bus.event.CommandProvider;
import com.cyroto.gnssserver.bus.event.CommandStringHolder;
import com.cyroto.gnssserver.bus.event.ConfirmCommand;
import com.cyroto.gnssserver.bus.event.CorsCommand;
import com.cyroto.gnssserver.bus.event.CounterCommand;
import com.cyroto.gnssserver.bus.event.CountCommand;
import com.cyroto.gnssserver.bus.event.CsdCommand;
import com.cyroto.gnssserver.bus.event.DataFrequencyCommand;
import com.cyroto.gnssserver.bus.event.DataFrequencyCommand2;
import com.cyroto.gnssserver.bus.event.DataFrequencyNotifyCommand;
import com.cyroto.gnssserver.bus.event.DataFrequencyReplyCommand;
import com.cyroto.gnssserver.bus.event.DataFrequencyRequestCommand;
import com.cyroto.gnssserver.bus.event.DataHolderCommand;
import com.cyroto.gnssserver.bus.event.DataRoutingCommand;
import com.cyroto.gnssserver.bus.event.DiffFormatCommand;
import com.cyroto.gnssserver.bus.event.DiffModuleTypeCommand;
import com.cyroto.gnssserver.bus.event.DistanceCommand;
import com.cyroto.gnssserver.bus.event.ElevationCommand;
import com.cyroto.gnssserver.bus.event.EnableCommand;
import com.cyroto.gnssserver.bus.event.EnabledCommand;
import com.cyroto.gnssserver.bus.event.ExpireFunctionTypeCommand;
import com.cyroto.gnssserver.bus.event.FileRecordInfoCommand;
import com.cyroto.gnssserver.bus.event.FirmwareUpdatingStatusCommand;
import com.cyroto.gnssserver.bus.event.FrequencyCommand;
import com.cyroto.gnssserver.bus.event.GnssIoCommand;
import com.cyroto.gnssserver.bus.event.GnssIoIdCommand;
import com.cyroto.gnssserver.bus.event.GnssIoIdQueryCommand;
import com.cyroto.gnssserver.bus.event.GprsInfoCommand;
import com.cyroto.gnssserver.bus.event.HeightCommand;
import com.cyroto.gnssserver.bus.event.HttpDataRequestCommand;
import com.cyroto.gnssserver.bus.event.IndexCommand;
import com.cyroto.gnssserver.bus.event.IndexCommand2;
import com.cyroto.gnssserver.bus.event.IntParamCommand;
import com.cyroto.gnssserver.bus.event.IntValueCommand;
import com.cyroto.gnssserver.bus.event.LockCommand;
import com.cyroto.gnssserver.bus.event.LogFrequencyCommand;
import com.cyroto.gnssserver.bus.event.LongValueCommand;
import com.cyroto.gnssserver.bus.event.ModemBandModeCommand;
import com.cyroto.gnssserver.bus.event.ModemCommunicationModeCommand;
import com.cyroto.gnssserver.bus.event.ModemDialParamsCommand;
import com.cyroto.gnssserver.bus.event.NmeaCommand;
import com.cyroto.gnssserver.bus.event.OutputFrequencyCommand;
import com.cyroto.gnssserver.bus.event.PowerCommand;
import com.cyroto.gnssserver.bus.event.PpkStartCommand;
import com.cyroto.gnssserver.bus.event.PpkStopCommand;
import com.cyroto.gnssserver.bus.event.RadioCallsignCommand;
import com.cyroto.gnssserver.bus.event.RadioChannelListInspectCommand;
import com.cyroto.gnssserver.bus.event.RadioProtocolCommand;
import com.cyroto.gnssserver.bus.event.RadioWorkModeCommand;
import com.cyroto.gnssserver.bus.event.RateCommand;
import com.cyroto.gnssserver.bus.event.ReadyCommand;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.bus.event.ReceiverModeCommand;
import com.cyroto.gnssserver.bus.event.RegisterCodeCommand;
import com.cyroto.gnssserver.bus.event.ReplyCommand;
import com.cyroto.gnssserver.bus.event.ResetCommand;
import com.cyroto.gnssserver.bus.event.RoverParamsCommand;
import com.cyroto.gnssserver.bus.event.SatelliteConstControlCommand;
import com.cyroto.gnssserver.bus.event.SaveCommand;
import com.cyroto.gnssserver.bus.event.SensitivityCommand;
import com.cyroto.gnssserver.bus.event.ShortCommand;
import com.cyroto.gnssserver.bus.event.ShortValueCommand;
import com.cyroto.gnssserver.bus.event.SizeCommand;
import com.cyroto.gnssserver.bus.event.TextCommand;
import com.cyroto.gnssserver.bus.event.ThresholdCommand;
import com.cyroto.gnssserver.bus.event.TiltStartCommand;
import com.cyroto.gnssserver.bus.event.ValidCommand;
import com.cyroto.gnssserver.bus.event.WifiCommand;
import com.cyroto.gnssserver.bus.event.WorkModeParamsCommand;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpData;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataRequest;
import com.cyroto.gnssserver.gnss.data.receiver.PpkPointInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelListInspectParam;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.sdk.receiver.ReceiverWriteProxy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receiver Sdk Command Handler
 */

public class ReceiverCommandHandler {
    /**
     * The single instance, created lazily. It is volatile so that a thread which sees it non-null
     * in the unlocked check also sees a fully built object.
     */
    private static volatile ReceiverCommandHandler instance;

    /**
     * Double-checked locking: once the instance exists, the outer check skips the lock. The inner
     * check, made under the class lock, stops two threads that both saw null from each building a
     * handler, which would register twice on the bus and handle every event twice.
     */
    public static ReceiverCommandHandler getInstance() {
        if (instance == null) {
            synchronized (ReceiverCommandHandler.class) {
                if (instance == null) {
                    instance = new ReceiverCommandHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Receiver handle, read again from the recorder at the start of every event and passed to each
     * SDK builder call made by the helpers.
     */
    CHC_ReceiverRef receiverRef;
    /**
     * Command holder for the event being handled. It is replaced when each event starts and
     * released when it ends, so outside the locked handler it points at a released holder.
     */
    CHC_CMDRef cmdRef;
    /**
     * Recorder that supplies the receiver handle, the device info and the lock, and sends the
     * built commands through handleCommands.
     */
    DataRecorder manager;
    /**
     * Lock borrowed from the recorder, so building and sending commands here is serialized with
     * any other code that synchronizes on the same object.
     */
    final Object lock;
    /**
     * Point info from the last PPK start, in the app's own type rather than the SDK type, so a
     * local-device stop can reuse its name. A local stop replaces it with a fresh object.
     */
    private PpkPointInfo ppkPoint = new PpkPointInfo();

    /**
     * Returns true when the device info is null or its algorithm is anything other than
     * single-frequency RTK. Diff data is therefore forwarded when the device is unknown and held
     * back only when the device is known to be single-frequency RTK.
     */
    private boolean isNotSingleFrequencyRtk() {
        DeviceInfo deviceInfo = this.manager.getDeviceInfo();
        return (deviceInfo == null || deviceInfo.getAlgorithm() != EnumAlgorithm.SINGLE_FREQUENCY_RTK);
    }

    /**
     * Private, so getInstance is the only way to create one. The recorder and its lock are stored
     * before registering on the bus, so both fields are set before any event can reach this
     * object.
     */
    private ReceiverCommandHandler() {
        this.manager = DataRecorder.getInstance();
        this.lock = this.manager.getLock();
        GnssToolApp.BUS.register(this);
    }

    /**
     * Runs on an EventBus background thread. Events are dropped without notice if the recorder is
     * not initialized or has no receiver handle. A case whose type check fails builds nothing, but
     * the event still reaches the shared send-and-release step after the switch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CommandProvider event) {
        // Checked before taking the lock, so events that arrive before initialization never wait
        // on the lock.
        if (!this.manager.initialized) {
            return;
        }
        // The lock is held for the whole fetch, build and send sequence, so a second event cannot
        // overwrite the shared receiverRef and cmdRef fields while a command is half built.
        synchronized (this.lock) {
            this.receiverRef = this.manager.getReceiverRef();
            // Returns before a holder is created, so on this path there is nothing to release.
            if (this.receiverRef == null) {
                return;
            }
            // A new holder for every event. The helpers below add their commands to it through
            // this field, not through a parameter.
            this.cmdRef = new CHC_CMDRef();
            // Each case checks the event's concrete type before casting. An event with a matching
            // code but the wrong class builds no command, and its holder is still sent and
            // released at the end.
            switch (event.getCommand()) {
                case RECEIVER_CMD_SEND_DIFF_DATA:
                    if (event instanceof BytesCommand) {
                        // On single-frequency RTK devices, diff data is not forwarded at all. This
                        // return skips the shared queue-and-release step at the end, so the holder
                        // is released here.
                        if (!isNotSingleFrequencyRtk()) {
                            cmdRef.delete();
                            return;
                        }
                        // Runs only when the device is not known to be single-frequency RTK; the
                        // command it builds is sent by the shared step below.
                        sendDiffData((BytesCommand) event);
                    }
                    break;
                // Passes the event's count through to the SDK builder that disables the other IO
                // channels.
                case RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED:
                    if (event instanceof CountCommand) {
                        disableOtherIos((CountCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_POWERON:
                    if (event instanceof ResetCommand) {
                        setRadioPowerOn((ResetCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_AUTO_POWERON:
                    if (event instanceof ReadyCommand) {
                        setRadioAutoPower((ReadyCommand) event);
                    }
                    break;
                // The power value is scaled inside setRadioPower before it reaches the SDK.
                case RECEIVER_CMD_SET_RADIO_POWER:
                    if (event instanceof DistanceCommand) {
                        setRadioPower((DistanceCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_AIRBAUDRATE:
                    if (event instanceof CounterCommand) {
                        setRadioAirBaudrate((CounterCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_FREQUENCY:
                    if (event instanceof HeightCommand) {
                        setRadioFrequency((HeightCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_PROTOCOL:
                    if (event instanceof RadioProtocolCommand) {
                        setRadioProtocol((RadioProtocolCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_STEPPER:
                    if (event instanceof ElevationCommand) {
                        setRadioStepper((ElevationCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_SENSITIVITY:
                    if (event instanceof SensitivityCommand) {
                        setRadioSensitivity((SensitivityCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_FECON:
                    if (event instanceof ConfirmCommand) {
                        setRadioFec((ConfirmCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_CALLSIGN:
                    if (event instanceof RadioCallsignCommand) {
                        setRadioCallSign((RadioCallsignCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GPRS_INFO:
                    if (event instanceof GprsInfoCommand) {
                        setGprsInfo((GprsInfoCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_CORS_INFO:
                    if (event instanceof CorsCommand) {
                        setCorsInfo((CorsCommand) event);
                    }
                    break;
                // Login can require preparatory steps before the login command itself; see the
                // dial-status check below.
                case RECEIVER_CMD_SET_GPRS_LOGIN:
                    // 当前尚未拨通Modem
                    if (ReceiverController.getInstance().getModemDialStatus().getStatus() == EnumModemDialStatus.MODEM_DIAL_STATUS_INIT) {
                        // Passes the short flag 1 to the auto-dial builder, in the same short form
                        // that SdkValueConverter.toSdk produces for the boolean setters.
                        CHC_Receiver.CHCGetCmdUpdateModemAutoDial(receiverRef, (short) 1, cmdRef);
                        // Sent now instead of at the end, so auto-dial is set before the dial
                        // command is built and sent.
                        manager.handleCommands(cmdRef.getCmds());
                        cmdRef.delete();

                        // A replacement is needed because the next builder call and the final send
                        // both read the field; a released holder must not be reused.
                        cmdRef = new CHC_CMDRef();

                        CHC_Receiver.CHCGetCmdDialModem(receiverRef, (short) 1, cmdRef);
                        manager.handleCommands(cmdRef.getCmds());
                        cmdRef.delete();
                        // Prepares a fresh holder for the login command that follows.
                        cmdRef = new CHC_CMDRef();
                    }

                    // Built on both paths: after the dial sequence, or directly when the modem has
                    // already left its initial status.
                    CHC_Receiver.CHCGetCmdLoginGPRS(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE:
                    if (event instanceof ModemCommunicationModeCommand) {
                        setModemCommunicationMode((ModemCommunicationModeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_GSM_PARAM:
                    if (event instanceof CsdCommand) {
                        setCsdInfo((CsdCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_DIALON:
                    if (event instanceof PowerCommand) {
                        dialModem((PowerCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_POWERON:
                    if (event instanceof BooleanFlagCommand) {
                        powerModem((BooleanFlagCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_DIAL_PARAM:
                    if (event instanceof ModemDialParamsCommand) {
                        setModemDialParams((ModemDialParamsCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_POSDATA:
                    if (event instanceof DataFrequencyCommand2) {
                        outputPosData((DataFrequencyCommand2) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_STARTROVER:
                    if (event instanceof RoverParamsCommand) {
                        startRover((RoverParamsCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_START_ROVER_NO_MASK:
                    // Needs no event payload; the rover starts without the mask parameters that
                    // startRover sends.
                    CHC_Receiver.CHCGetCmdStartRoverNoMask(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_GNSS_STARTBASE:
                    if (event instanceof BaseParamsCommand) {
                        startBase((BaseParamsCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_FILERECORD_START:
                    // Also gated on fileRecordEnabled. setFileRecordParams clears that flag when
                    // the SDK returns 3, and until a later parameter update sets it back, start
                    // requests are ignored without notice.
                    if (fileRecordEnabled && event instanceof EnableCommand) {
                        startFileRecord((EnableCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_FILERECORD_AUTO_START:
                    // Uses the same gate as FILERECORD_START, so auto-start requests are also
                    // ignored while file recording is disabled.
                    if (fileRecordEnabled && event instanceof ReplyCommand) {
                        setFileRecordAutoStart((ReplyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_FILERECORD_PARAM:
                    if (event instanceof FileRecordInfoCommand) {
                        setFileRecordParams((FileRecordInfoCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_IODATA:
                    if (event instanceof GnssIoIdCommand) {
                        queryIoData((GnssIoIdCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY:
                    CHC_Receiver.CHCGetCmdQueryPosDataFrequency(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_RECEIVER_INFO:
                    CHC_Receiver.CHCGetCmdQueryReceiverInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPARAM:
                    // The base parameters are always queried with the WIFI IO id; the event
                    // carries no channel.
                    CHC_Receiver.CHCGetCmdQueryBaseParamsEx(receiverRef, CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_WIFI, cmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_STATUS:
                    // All file-record queries and settings in this class use channel 1.
                    CHC_Receiver.CHCGetCmdQueryFileRecordStatus(
                            receiverRef,
                            CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                            cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_STATIC_FREQUENCY:
                    CHC_Receiver.CHCGetCmdQueryFileRecordFrequencyList(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_POWER_STATUS:
                    CHC_Receiver.CHCGetCmdQueryRadioPowerStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE:
                    // The builder's return value is kept only to detect failure.
                    int retval = CHC_Receiver.CHCGetCmdQueryModemCommunicationMode(receiverRef, cmdRef);

                    // On a negative result, posts a reply that gives GPRS as the mode, so
                    // listeners waiting for an answer still get one. Whatever the builder put in
                    // cmdRef is still sent below.
                    if (retval < 0) {
                        GnssService.BUS.post(new ModemCommModeReply(
                                EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE,
                                EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_GPRS));
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_IOENABLE:
                    CHC_Receiver.CHCGetCmdQueryIOEnable(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_REGCODE:
                    CHC_Receiver.CHCGetCmdQueryRegCode(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS:
                    CHC_Receiver.CHCGetCmdQueryCSDDialStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GPRS_STATUS:
                    CHC_Receiver.CHCGetCmdQueryGPRSStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_SIGNAL:
                    CHC_Receiver.CHCGetCmdQueryModemSignal(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_AUTO_DIALON:
                    CHC_Receiver.CHCGetCmdQueryModemAutoDial(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_AUTO_POWERON:
                    CHC_Receiver.CHCGetCmdQueryModemAutoPowerOn(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_MODEM_AUTO_POWERON:
                    if (event instanceof ActiveCommand) {
                        setModemAutoPowerOn((ActiveCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_AUTO_DIALON:
                    if (event instanceof ValidCommand) {
                        setModemAutoDial((ValidCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_MODEM_DIAL_STATUS:
                    CHC_Receiver.CHCGetCmdQueryModemDialStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_POWER_STATUS:
                    CHC_Receiver.CHCGetCmdQueryModemPowerStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_BAND_MODE:
                    CHC_Receiver.CHCGetCmdQueryModemBandMode(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_MODEM_BAND_MODE:
                    if (event instanceof ModemBandModeCommand) {
                        setModemBandMode((ModemBandModeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_MODEM_GSM_PARAM:
                    CHC_Receiver.CHCGetCmdQueryCSDInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_PARAM:
                    CHC_Receiver.CHCGetCmdQueryFileRecordParams(
                            receiverRef,
                            CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                            cmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_AUTO_START:
                    CHC_Receiver.CHCGetCmdQueryFileRecordAutoStart(
                            receiverRef,
                            CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                            cmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_INFO:
                    CHC_Receiver.CHCGetCmdQueryRadioInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_CHANNELLIST:
                    CHC_Receiver.CHCGetCmdQueryRadioChannelList(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_DIAL_PARAM:
                    CHC_Receiver.CHCGetCmdQueryModemDialParams(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_CORS_INFO:
                    CHC_Receiver.CHCGetCmdQueryCORSInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_AUTO_POWERON:
                    CHC_Receiver.CHCGetCmdQueryRadioAutoPower(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_WIFI_AUTO_POWERON:
                    CHC_Receiver.CHCGetCmdQueryWIFIAutoPowerOn(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_WIFI_PARAM:
                    CHC_Receiver.CHCGetCmdQueryWIFIParams(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_WIFI_STATUS:
                    CHC_Receiver.CHCGetCmdQueryWIFIStatus(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_WIFI_AUTO_POWERON:
                    if (event instanceof SaveCommand) {
                        setWifiAutoPowerOn((SaveCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_WIFI_PARAM:
                    if (event instanceof WifiCommand) {
                        setWifiParams((WifiCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_WIFI_POWERON:
                    if (event instanceof LockCommand) {
                        setWifiPowerOn((LockCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_GPRS_INFO:
                    CHC_Receiver.CHCGetCmdQueryGPRSInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_GPRS_BREAK:
                    CHC_Receiver.CHCGetCmdBreakGPRS(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_RECEIVER_RESET:
                    // The reset command is built into the holder first.
                    CHC_Receiver.CHCGetCmdResetReceiver(receiverRef, cmdRef);
                    // The recorder's SDK is uninitialized only if it was initialized. The reset
                    // command already in the holder is still passed to handleCommands after the
                    // switch.
                    if (DataRecorder.getInstance().initialized) {
                        DataRecorder.getInstance().uninitSdk();
                    }
                    break;
                case RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET:
                    // Follows the same order as the receiver reset: build the command,
                    // uninitialize if needed, then send through the shared step.
                    CHC_Receiver.CHCGetCmdEphremisReset(receiverRef, cmdRef);
                    if (DataRecorder.getInstance().initialized) {
                        DataRecorder.getInstance().uninitSdk();
                    }
                    break;
                case RECEIVER_CMD_SET_REGCODE:
                    if (event instanceof RegisterCodeCommand) {
                        registerReceiver((RegisterCodeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE:
                    if (event instanceof BaudrateCommand) {
                        setReceiverComBaudrate((BaudrateCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_NMEADATA:
                    if (event instanceof NmeaCommand) {
                        setNmeaData((NmeaCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST:
                    if (event instanceof GnssIoIdQueryCommand) {
                        queryNmeaOutputList((GnssIoIdQueryCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_UNLOGALL:
                    if (event instanceof GnssIoCommand) {
                        unlogAllGnssData((GnssIoCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE:
                    CHC_Receiver.CHCGetCmdQueryComBaudrate(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_SOURCE_TABLE:
                    CHC_Receiver.CHCGetCmdQuerySourceTable(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_BATTERYLIFE:
                    CHC_Receiver.CHCGetCmdQueryBatteryLife(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_RECEIVER_POWER_OFF:
                    // The write proxy is cleared before the power-off command is built and sent.
                    ReceiverWriteProxy.getInstance().clear();
                    CHC_Receiver.CHCGetCmdPowerOffReceiver(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_ELEVMASK:
                    CHC_Receiver.CHCGetCmdQueryGNSSElevMask(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_PDOPMASK:
                    CHC_Receiver.CHCGetCmdQueryGNSSPDopMask(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST:
                    CHC_Receiver.CHCGetCmdQueryBasePositionList(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST:
                    CHC_Receiver.CHCGetCmdClearBasePostionList(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST:
                    if (event instanceof BasePositionCommand) {
                        addBasePosition((BasePositionCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST:
                    if (event instanceof IndexCommand2) {
                        removeBasePosition((IndexCommand2) event);
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF:
                    if (event instanceof RateCommand) {
                        setBasePositionDiff((RateCommand) event);
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF:
                    CHC_Receiver.CHCGetCmdQueryBasePositionDifference(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_GET_GPRS_AUTO_LOGIN:
                    CHC_Receiver.CHCGetCmdQueryGPRSLoginMdl(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_GPRS_AUTO_LOGIN:
                    if (event instanceof EnabledCommand) {
                        setGprsAutoLogin((EnabledCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_EBUBBLE_DATA:
                    if (event instanceof FrequencyCommand) {
                        outputEBubbleData((FrequencyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_MAGNETIC_DATA:
                    if (event instanceof DataFrequencyCommand) {
                        outputMagneticData((DataFrequencyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_EBUBBLE_CALIBRATION:
                    if (event instanceof BubbleCalibrationCommand) {
                        calibrateEBubble((BubbleCalibrationCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_PPK_START:
                    if (event instanceof PpkStartCommand) {
                        startPpk((PpkStartCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_PPK_STOP:
                    if (event instanceof PpkStopCommand) {
                        stopPpk((PpkStopCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_DATA_ROUTE:
                    if (event instanceof DataRoutingCommand) {
                        setDataRouting((DataRoutingCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_OUTPUT_SATELLITE_CONSTLLITION:
                    if (event instanceof SatelliteConstControlCommand) {
                        setOutputSatelliteConstellation((SatelliteConstControlCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_WORKMODE_PARAMS:
                    if (event instanceof WorkModeParamsCommand) {
                        setWorkMode((WorkModeParamsCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_WORKMODE:
                    CHC_Receiver.CHCGetCmdQueryWorkMode(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_UPDATE_DIFF_MODULE:
                    if (event instanceof DiffModuleTypeCommand) {
                        setDiffModule((DiffModuleTypeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_UPDATE_JT808:
                    if (event instanceof DataHolderCommand) {
                        setJt808Info((DataHolderCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_UPDATE_JT808_APN:
                    if (event instanceof ApnCommand) {
                        setApnInfo((ApnCommand) event);
                    }
                    break;
                case RECRIVER_CMD_QUERY_JT808_APN_INFO:
                    CHC_Receiver.CHCGetCmdQueryAPNInfo(receiverRef, cmdRef);
                    break;
                case RECRIVER_CMD_QUERY_JT808_INFO:
                    CHC_Receiver.CHCGetCmdQueryJT808Info(receiverRef, cmdRef);
                    break;
                case RECRIVER_CMD_QUERY_JT808_STATUS:
                    CHC_Receiver.CHCGetCmdQueryJT808Status(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_UPDATE_RADIOCHANNEL_LIST_INSPECT:
                    if (event instanceof RadioChannelListInspectCommand) {
                        updateRadioChannelListInspect((RadioChannelListInspectCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_RADIOCHANNEL_LIST_INSPECT:
                    CHC_Receiver.CHCGetCmdQueryRadioChannelListInspect(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_HEIGHTFRE_RADIO_MASTER:
                    if (event instanceof RadioWorkModeCommand) {
                        updateRadioWorkMode((RadioWorkModeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RECEIVER_MODE:
                    if (event instanceof ReceiverModeCommand) {
                        setReceiverMode((ReceiverModeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_RECEIVER_MODE:
                    CHC_Receiver.CHCGetCmdQueryReceiverMode(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT:
                    if (event instanceof TiltStartCommand) {
                        startNoneMagneticTilt((TiltStartCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_STOP_NONE_MAGNETIC_TILT:
                    CHC_Receiver.CHCGetCmdStopNoneMagneticTilt(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_NONE_MAGNETIC_SET_PARAMS:
                    CHC_Receiver.CHCGetCmdQueryNoneMagneticSetParams(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_NEW_DEVINFO:
                    CHC_Receiver.CHCGetCmdQueryDeviceInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_ELEVATE_ANGLE:
                    if (event instanceof IndexCommand) {
                        setElevateMask((IndexCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_BAUDRATE:
                    if (event instanceof IntValueCommand) {
                        setRadioBaudrate((IntValueCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_PDOP:
                    if (event instanceof IntParamCommand) {
                        setPdopMask((IntParamCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_DIFFTYPE:
                    if (event instanceof DiffFormatCommand) {
                        setDiffType((DiffFormatCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_REPEATER_POWER_ON:
                    if (event instanceof AutoCommand) {
                        setRadioRepeaterPowerOn((AutoCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_TRANSFER_SEND_FREQ:
                    if (event instanceof ThresholdCommand) {
                        setRadioTransferSendFreq((ThresholdCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_BASE_WARNING:
                    CHC_Receiver.CHCGetCmdResetBaseWarning(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_BASE_POWER:
                    CHC_Receiver.CHCGetCmdQueryBasePower(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_FIRMWARE_UPDATING_STATUS:
                    if (event instanceof FirmwareUpdatingStatusCommand) {
                        setFirmwareUpdatingStatus((FirmwareUpdatingStatusCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_ROVER:
                    if (event instanceof AdaptiveRoverCommand) {
                        setAdaptiveWorkModeRover((AdaptiveRoverCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_BASE:
                    CHC_Receiver.CHCGetCmdStartAdaptiveWorkModeBase(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_SWAS_WORKMODE_ROVER:
                    if (event instanceof TextCommand) {
                        setSwasWorkModeRover((TextCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_SWAS_SNKEY:
                    if (event instanceof CommandStringHolder) {
                        setSwasSnKey((CommandStringHolder) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_SWAS_WORKMODE_ACCOUNT:
                    CHC_Receiver.CHCGetCmdQuerySWASAccount(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_RECEIVER_DEVICE_UID:
                    CHC_Receiver.CHCGetCmdQueryDeviceUID(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_FIRMWARE_UPDATE:
                    CHC_Receiver.CHCGetCmdAskForFirmwaerUpdateInformation(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_OUT_PUT_RAW_DATA:
                    if (event instanceof DataFrequencyReplyCommand) {
                        outputRawData((DataFrequencyReplyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_OUT_PUT_EPH_DATA:
                    if (event instanceof DataFrequencyRequestCommand) {
                        outputEphData((DataFrequencyRequestCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_BOARD_INFO:
                    CHC_Receiver.CHCGetCmdSystemBoardInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_OUTPUT_HRCX_DATA:
                    if (event instanceof OutputFrequencyCommand) {
                        outputHrcxData((OutputFrequencyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_OUTPUT_IMU_INS_DATA:
                    if (event instanceof LogFrequencyCommand) {
                        outputImuData((LogFrequencyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_OUTPUT_RTCM_DATA:
                    if (event instanceof DataFrequencyNotifyCommand) {
                        outputRtcmData((DataFrequencyNotifyCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_SUPPORT_FUNCTION:
                    CHC_Receiver.CHCGetCmdQuerySupportFunction(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_SET_RTK_TIME_OUT:
                    if (event instanceof LongValueCommand) {
                        setRtkTimeout((LongValueCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_RTK_TIME_OUT:
                    CHC_Receiver.CHCGetCmdQueryRtkTimeout(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_CAMERA_DEVICE_INFO_LIST:
                    CHC_Receiver.CHCGetCmdQueryCameraDeviceInfo(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_CAMERA_RESOLUTION:
                    if (event instanceof ShortValueCommand) {
                        // The camera device index comes straight from the event and is passed to
                        // the parameter query without conversion.
                        short deviceIndex = ((ShortValueCommand) event).getShortValue();
                        CHC_Receiver.CHCGetCmdQueryCameraSetParam(receiverRef, deviceIndex, cmdRef);
                    }
                    break;
                case RECEIVER_CMD_SET_ELEC_FENCE:
                    if (event instanceof SizeCommand) {
                        setElectronicFence((SizeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_QUERY_ELEC_FENCE_INFO:
                    CHC_Receiver.CHCGetCmdQueryElectronicFenic(receiverRef, cmdRef);
                    break;
                case RECEIVER_CMD_QUERY_FUNCTION_REGISTER_TIME:
                    if (event instanceof ExpireFunctionTypeCommand) {
                        queryExpireDate((ExpireFunctionTypeCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_RECEIVER_NET_HTTP_DATA:
                    if (event instanceof HttpDataRequestCommand) {
                        setReceiverNetHttpData((HttpDataRequestCommand) event);
                    }
                    break;
                case RECEIVER_CMD_SET_CANCEL_RECEIVER_NET_HTTP:
                    if (event instanceof ShortCommand) {
                        // The device id of the request to cancel comes straight from the event.
                        short deviceId = ((ShortCommand) event).getShortValue();
                        CHC_Receiver.CHCGetCmdCancelReceiverNetHttp(receiverRef, deviceId, cmdRef);
                    }
                    break;
                // Unknown codes build nothing; the empty holder still goes through the shared send
                // and release.
                default:
                    break;
            }
            // Every path that reaches this point sends whatever was collected and releases the
            // holder. The early returns above skip both steps, which is why the diff-data branch
            // releases the holder itself.
            manager.handleCommands(cmdRef.getCmds());
            cmdRef.delete();
        }
    }

    /**
     * The body is empty; calling this changes no state.
     */
    public void reset() {

    }

    /**
     * Posts the send-diff-data tip reply on GnssService.BUS before building, so the reply goes out
     * even if the builder produces no command. The bytes are passed to the SDK unchanged.
     */
    public void sendDiffData(BytesCommand command) {
        GnssService.BUS.post(new CmdAckReply(EnumReceiverCmd.RECEIVER_TIP_SEND_DIFF_DATA));
        CHC_Receiver.CHCGetCmdSendDiffDataToOEM(receiverRef, command.getBytes(), cmdRef);
    }

    public void disableOtherIos(CountCommand command) {
        CHC_Receiver.CHCGetCmdDisableOtherIOs(receiverRef, command.getCount(), cmdRef);
    }

    /**
     * The event's reset flag is converted to the SDK short flag and used as the radio power-on
     * value.
     */
    public void setRadioPowerOn(ResetCommand command) {
        short value = SdkValueConverter.toSdk(command.isReset());
        CHC_Receiver.CHCGetCmdUpdateRadioPowerOn(receiverRef, value, cmdRef);
    }

    /**
     * Builds the radio auto-power command from the ready flag.
     */
    public void setRadioAutoPower(ReadyCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioAutoPower(receiverRef, SdkValueConverter.toSdk(command.getReady()), cmdRef);
        // If the builder produced at least one command, the first one gets a sleep value of 1000.
        // A null or empty command array is left as it is.
        if (cmdRef.getCmds() != null && cmdRef.getCmds().length > 0) {
            cmdRef.getCmds()[0].setSleep(1000);
        }
    }

    /**
     * Converts the app protocol value to the SDK radio protocol enum before building.
     */
    public void setRadioProtocol(RadioProtocolCommand command) {
        CHC_RADIO_PROTOCOL protocol = SdkValueConverter.toSdk(command.getProtocol());
        CHC_Receiver.CHCGetCmdUpdateRadioProtocol(receiverRef, protocol, cmdRef);
    }

    /**
     * The event's elevation value is cast to long and sent as the radio stepper.
     */
    public void setRadioStepper(ElevationCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioStepper(receiverRef, (long) command.getElevation(), cmdRef);
    }

    /**
     * The event's height value is cast to float and sent as the radio frequency.
     */
    public void setRadioFrequency(HeightCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioFrequency(receiverRef, (float)(command.getHeight()), cmdRef);
    }

    /**
     * The distance is multiplied by ten and truncated toward zero: 2.5 gives 25, and 0.99 gives 9
     * because 9.9 is truncated.
     */
    public void setRadioPower(DistanceCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioPower(receiverRef, (long)(command.getDistance() * 10.0), cmdRef);
    }

    /**
     * The counter value is passed through unchanged as the radio air baudrate.
     */
    public void setRadioAirBaudrate(CounterCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioAirBaudrate(receiverRef, command.getCount(), cmdRef);
    }

    /**
     * Converts the sensitivity to its SDK enum before building the radio sensitivity command.
     */
    public void setRadioSensitivity(SensitivityCommand command) {
        CHC_RADIO_SENSITIVITY sensitivity = SdkValueConverter.toSdk(command.getSensitivity());
        CHC_Receiver.CHCGetCmdUpdateRadioSensitivity(receiverRef, sensitivity, cmdRef);
    }

    /**
     * The confirmed flag becomes the SDK short flag that switches radio FEC.
     */
    public void setRadioFec(ConfirmCommand command) {
        CHC_Receiver.CHCGetCmdUpdateRadioFEC(receiverRef, SdkValueConverter.toSdk(command.getConfirmed()), cmdRef);
    }

    /**
     * The call sign is converted to its SDK structure and then passed to the builder.
     */
    public void setRadioCallSign(RadioCallsignCommand command) {
        CHC_RadioCallSign radioCallsign = SdkValueConverter.toSdk(command.getRadioCallsign());
        CHC_Receiver.CHCGetCmdUpdateRadioCallSign(receiverRef, radioCallsign, cmdRef);
    }

    /**
     * Converts the app's communication mode to the SDK enum before building.
     */
    public void setModemCommunicationMode(ModemCommunicationModeCommand command) {
        CHC_MODEM_COMMUNICATION_MODE modemCommunicationMode =
                SdkValueConverter.toSdk(command.getModemCommunicationMode());
        CHC_Receiver.CHCGetCmdUpdateModemCommunicationMode(receiverRef, modemCommunicationMode, cmdRef);
    }

    /**
     * The dial parameters are converted as one SDK structure.
     */
    public void setModemDialParams(ModemDialParamsCommand command) {
        CHC_ModemDialParams modemDialParams = SdkValueConverter.toSdk(command.getModemDialParams());
        CHC_Receiver.CHCGetCmdUpdateModemDialParams(receiverRef, modemDialParams, cmdRef);
    }

    /**
     * The event's powered flag is used as the dial on/off flag for the modem.
     */
    public void dialModem(PowerCommand command) {
        short powered = SdkValueConverter.toSdk(command.isPowered());
        CHC_Receiver.CHCGetCmdDialModem(receiverRef, powered, cmdRef);
    }

    /**
     * The generic boolean flag of the event is used as the modem power on/off value.
     */
    public void powerModem(BooleanFlagCommand command) {
        short powered = SdkValueConverter.toSdk(command.getFlag());
        CHC_Receiver.CHCGetCmdPowerModem(receiverRef, powered, cmdRef);
    }

    /**
     * Builds the GPRS settings command from the converted GPRS info.
     */
    public void setGprsInfo(GprsInfoCommand command) {
        CHC_GPRSInfo gprsInfo = SdkValueConverter.toSdk(command.getGprsInfo());
        int state = CHC_Receiver.CHCGetCmdUpdateGPRSInfo(receiverRef, gprsInfo, cmdRef);
        // A result of -1 posts FlagRequest(false); any other result gives no notice. Any command
        // that was built is still sent by the shared step.
        if (state == -1) {
            GnssService.BUS.post(new FlagRequest(false));
        }
    }

    /**
     * Converts the CORS settings to the SDK structure before building.
     */
    public void setCorsInfo(CorsCommand command) {
        CHC_CORSInfo cors = SdkValueConverter.toSdk(command.getCors());
        CHC_Receiver.CHCGetCmdUpdateCORSInfo(receiverRef, cors, cmdRef);
    }

    /**
     * The CSD settings are converted and then passed to the builder.
     */
    public void setCsdInfo(CsdCommand command) {
        CHC_CSDInfo csd = SdkValueConverter.toSdk(command.getCsd());
        CHC_Receiver.CHCGetCmdUpdateCSDInfo(receiverRef, csd, cmdRef);
    }

    /**
     * Builds the rover parameters directly from the event, casting the PDOP limit to long. The
     * masks are saved in ReceiverController as ints whatever the builder returned, then a delayed
     * read-back of both masks is scheduled and the base power is reset.
     */
    public void startRover(RoverParamsCommand command) {
        CHC_RoverParams param = new CHC_RoverParams();
        param.setElevMask(command.getParams().getElevateAngle());
        param.setPdopMask((long) command.getParams().getPdoplimist());
        CHC_Receiver.CHCGetCmdStartRover(receiverRef, param, cmdRef);
        // The values are read back from the SDK parameter object, so the controller stores what
        // was actually sent.
        ReceiverController.getInstance().setElevMask((int) param.getElevMask());
        ReceiverController.getInstance().setPdopMask((int) param.getPdopMask());
        queryMasksDelayed();
        ReceiverController.getInstance().resetBasePower();
    }

    /**
     * Each call starts a new thread that sleeps 5000 ms and then posts elevation-mask and
     * PDOP-mask queries to GnssToolApp.BUS, the bus this handler listens on. Because the wait runs
     * on its own thread, it is not spent holding the handler's lock. Calls made close together
     * each start a thread and each post their own pair of queries.
     */
    public void queryMasksDelayed() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_ELEVMASK));
                    GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_PDOPMASK));
                } catch (Exception ex) {
                    LogWrapper.e("runnableGetElevaMask err");
                }
            }
        });

        thread.start();
    }

    /**
     * Clears the recorder's GNSS info before building the base command. As with the rover, the
     * masks saved in the controller come from the converted SDK parameters, and the base power is
     * reset afterwards.
     */
    public void startBase(BaseParamsCommand command) {
        DataRecorder.getInstance().resetGnssInfo();
        CHC_BaseParams base = SdkValueConverter.toSdk(command.getParams());

        CHC_Receiver.CHCGetCmdStartBase(receiverRef, base, cmdRef);
        ReceiverController.getInstance().setElevMask((int)base.getElevMask());
        ReceiverController.getInstance().setPdopMask((int)base.getPdopMask());
        ReceiverController.getInstance().resetBasePower();
    }

    /**
     * Converts the requested output rate to an SDK frequency and builds the position-data output
     * command.
     */
    public void outputPosData(DataFrequencyCommand2 command) {
        CHC_DATA_FREQUENCY freq = SdkValueConverter.toSdk(command.getDataFrequency());
        CHC_Receiver.CHCGetCmdOutputPosData(receiverRef, freq, cmdRef);
    }

    /**
     * The enabled flag becomes the SDK short start/stop flag for channel 1.
     */
    public void startFileRecord(EnableCommand command) {
        short enabled = SdkValueConverter.toSdk(command.isEnabled());
        CHC_Receiver.CHCGetCmdStartFileRecord(receiverRef, enabled, CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1, cmdRef);
    }

    /**
     * The reply flag is used as the auto-start setting for channel 1.
     */
    public void setFileRecordAutoStart(ReplyCommand command) {
        short autoStart = SdkValueConverter.toSdk(command.isReply());
        CHC_Receiver.CHCGetCmdUpdateFileRecordAutoStart(
                receiverRef,
                CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                autoStart, cmdRef);
    }

    /**
     * Starts as true. setFileRecordParams sets it back to true at the start of every call and
     * clears it when the SDK returns 3. It gates both file-record start and file-record
     * auto-start.
     */
    private boolean fileRecordEnabled = true;

    public void setFileRecordParams(FileRecordInfoCommand command) {
        // Set before the builder call, so each new parameter update enables start requests again
        // unless this call also returns 3.
        fileRecordEnabled = true;
        CHC_FileRecordInfo fileRecordInfo = SdkValueConverter.toSdk(command.getFileRecordInfo());
        int result = CHC_Receiver.CHCGetCmdUpdateFileRecordParams(receiverRef,
                fileRecordInfo,
                CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1, cmdRef);

        // Result 3 disables file-record start and posts FlagResponse(false). For example, if one
        // parameter update returns 3, later FILERECORD_START events do nothing until another
        // update runs.
        if (result == 3) {
            fileRecordEnabled = false;
            GnssService.BUS.post(new FlagResponse(false));
        }
    }

    /**
     * Converts the IO id and builds a query for that channel's data.
     */
    public void queryIoData(GnssIoIdCommand command) {
        CHC_Receiver.CHCGetCmdQueryIOData(receiverRef, SdkValueConverter.toSdk(command.getGnssIoId()), cmdRef);
    }

    /**
     * The active flag is used as the modem auto power-on setting.
     */
    public void setModemAutoPowerOn(ActiveCommand command) {
        CHC_Receiver.CHCGetCmdUpdateModemAutoPowerOn(receiverRef, SdkValueConverter.toSdk(command.getActive()), cmdRef);
    }

    /**
     * The valid flag is used as the modem auto-dial setting.
     */
    public void setModemAutoDial(ValidCommand command) {
        CHC_Receiver.CHCGetCmdUpdateModemAutoDial(receiverRef, SdkValueConverter.toSdk(command.getValid()), cmdRef);
    }

    /**
     * Converts the band mode to the SDK enum before building.
     */
    public void setModemBandMode(ModemBandModeCommand command) {
        CHC_MODEM_BAND_MODE bandMode = SdkValueConverter.toSdk(command.getModemBandMode());
        CHC_Receiver.CHCGetCmdUpdateModemBandMode(receiverRef, bandMode, cmdRef);
    }

    /**
     * The event's saved flag is used as the WIFI auto power-on value.
     */
    public void setWifiAutoPowerOn(SaveCommand command) {
        short wifiAutoPowerOn = SdkValueConverter.toSdk(command.isSaved());
        CHC_Receiver.CHCGetCmdUpdateWIFIAutoPowerOn(receiverRef, wifiAutoPowerOn, cmdRef);
    }

    /**
     * The WIFI settings are converted as one SDK structure.
     */
    public void setWifiParams(WifiCommand command) {
        CHC_WIFIInfo wifiInfo = SdkValueConverter.toSdk(command.getWifi());
        CHC_Receiver.CHCGetCmdUpdateWIFIParams(receiverRef, wifiInfo, cmdRef);
    }

    /**
     * The event's locked flag is used as the WIFI power-on value.
     */
    public void setWifiPowerOn(LockCommand command) {
        short wifiPowerOn = SdkValueConverter.toSdk(command.isLocked());
        CHC_Receiver.CHCGetCmdUpdateWIFIPowerOn(receiverRef, wifiPowerOn, cmdRef);
    }

    /**
     * The three parts of the register code are passed in order: one, two, three.
     */
    public void registerReceiver(RegisterCodeCommand command) {
        RegisterCode registerCode = command.getRegisterCode();
        CHC_Receiver.CHCGetCmdRegReceiver(receiverRef, registerCode.getCodeOne(),
                registerCode.getCodeTwo(), registerCode.getCodeThree(), cmdRef);
    }

    /**
     * Converts the app baudrate to the SDK COM baudrate enum.
     */
    public void setReceiverComBaudrate(BaudrateCommand command) {
        CHC_COM_BAUDRATE baudrate = SdkValueConverter.toSdk(command.getBaudrate());
        CHC_Receiver.CHCGetCmdUpdateComBaudrate(receiverRef, baudrate, cmdRef);
    }

    /**
     * Converts each NMEA entry into an SDK array of the same length, index for index; an empty
     * list gives an empty array. The methods value is passed as a long, and the save flag is
     * converted to the SDK short.
     */
    public void setNmeaData(NmeaCommand command) {
        CHC_NMEAData[] data = new CHC_NMEAData[command.getParam().getData().length];
        for (int i = 0; i < command.getParam().getData().length; i++) {
            data[i] = SdkValueConverter.toSdk(command.getParam().getData()[i]);
        }
        long methods = command.getParam().getMethods();
        short save = SdkValueConverter.toSdk(command.getParam().isSave());
        CHC_Receiver.CHCGetCmdOutputNMEA(receiverRef, data, methods, save, cmdRef);
    }

    /**
     * Converts the IO id and asks for the NMEA output list on that channel.
     */
    public void queryNmeaOutputList(GnssIoIdQueryCommand command) {
        CHC_GNSS_IO_ID ioId = SdkValueConverter.toSdk(command.getGnssIoId());
        CHC_Receiver.CHCGetCmdQueryNMEAOutputList(receiverRef, ioId, cmdRef);
    }

    /**
     * Converts the IO id and builds a command that stops all GNSS data logging on that channel.
     */
    public void unlogAllGnssData(GnssIoCommand command) {
        CHC_GNSS_IO_ID ioId = SdkValueConverter.toSdk(command.getIoId());
        CHC_Receiver.CHCGetCmdSetGNSSDataUnLogall(receiverRef, ioId, cmdRef);
    }

    /**
     * Converts the position to the SDK structure and adds it to the receiver's base position list.
     */
    public void addBasePosition(BasePositionCommand command) {
        CHC_BasePositionInfo basePositionInfo = SdkValueConverter.toSdk(command.getPosition());
        CHC_Receiver.CHCGetCmdAddPostionToBaseList(receiverRef, basePositionInfo, cmdRef);
    }

    /**
     * The index is passed as given to remove that entry from the base position list.
     */
    public void removeBasePosition(IndexCommand2 command) {
        CHC_Receiver.CHCGetCmdRemovePostionFromBaseList(receiverRef, command.getIndex(), cmdRef);
    }

    /**
     * The rate value is sent as the base position difference.
     */
    public void setBasePositionDiff(RateCommand command) {
        CHC_Receiver.CHCGetCmdUpdateBasePositionDifference(receiverRef, command.getRate(), cmdRef);
    }

    /**
     * The enabled flag becomes the GPRS auto-login setting.
     */
    public void setGprsAutoLogin(EnabledCommand command) {
        CHC_Receiver.CHCGetCmdUpdateGPRSLoginMdl(receiverRef, SdkValueConverter.toSdk(command.getEnabled()), cmdRef);
    }

    /**
     * Converts the frequency and builds the e-bubble data output command.
     */
    public void outputEBubbleData(FrequencyCommand command) {
        CHC_DATA_FREQUENCY frequency = SdkValueConverter.toSdk(command.getFrequency());
        CHC_Receiver.CHCGetCmdOutputEBubbleData(receiverRef, frequency, cmdRef);
    }

    /**
     * Uses the same frequency conversion as the e-bubble output, with the magnetic-data builder.
     */
    public void outputMagneticData(DataFrequencyCommand command) {
        CHC_DATA_FREQUENCY frequency = SdkValueConverter.toSdk(command.getFrequency());
        CHC_Receiver.CHCGetCmdOutputMagneticData(receiverRef, frequency, cmdRef);
    }

    /**
     * Passes the converted calibration type and the number of days the calibration stays in
     * effect.
     */
    public void calibrateEBubble(BubbleCalibrationCommand command) {
        CHC_GSENSOR_CALIBRATE_TYPE type = SdkValueConverter.toSdk(command.getCalibration().getType());
        int days = command.getCalibration().getEffectDays();
        CHC_Receiver.CHCGetCmdEBubbleCalibration(receiverRef, type, days, cmdRef);
    }

    /**
     * Converts the basic, antenna and point info. On a local device, the start point is saved
     * directly and nothing is added to cmdRef, so the shared send has no command from this event.
     * Otherwise a start command is built into the holder.
     */
    public void startPpk(PpkStartCommand command) {
        CHC_PPKBasicInfo basicInfo = SdkValueConverter.toSdk(command.getInfo().getBasicInfo());
        CHC_PPKAntenaInfo antenaInfo = SdkValueConverter.toSdk(command.getInfo().getAntenaInfo());
        CHC_PPKPointInfo pointInfo = SdkValueConverter.toSdk(command.getInfo().getPointInfo());

        // Keeps the unconverted point info so a later local stop can build its point from the same
        // name.
        ppkPoint = command.getInfo().getPointInfo();

        if (ReceiverSettings.isLocalDevice()) {
           // 本地模块
           CHC_Receiver.CHCSavePPKStartPoint(receiverRef, basicInfo, antenaInfo, pointInfo);
        } else {
            CHC_Receiver.CHCGetCmdStartPPK(receiverRef, basicInfo, antenaInfo, pointInfo, cmdRef);
        }
    }

    /**
     * On a local device, the stop point is made from the saved start point by appending "end" to
     * the name and adding 3 to the stored name length to match. For example, "A12" with length 3
     * becomes "A12end" with length 6. The stop point is saved directly, then ppkPoint is reset. On
     * a remote device only the basic info and epochs are sent, and ppkPoint is kept.
     */
    public void stopPpk(PpkStopCommand command) {
        CHC_PPKBasicInfo basicInfo = SdkValueConverter.toSdk(command.getInfo().getBasicInfo());
        long epochs = command.getInfo().getEpochs();

        if (ReceiverSettings.isLocalDevice()) {
            String pointName = ppkPoint.getPointName();
            ppkPoint.setPointName(pointName + "end");
            ppkPoint.setPointNameLength(ppkPoint.getPointNameLength() + 3);
            CHC_PPKPointInfo pointInfo = SdkValueConverter.toSdk(ppkPoint);
            CHC_Receiver.CHCSavePPKStopPoint(receiverRef, basicInfo, pointInfo, epochs);
            // Replaced after saving, so the next start stores a fresh point and the suffix is not
            // appended twice to the same object.
            ppkPoint = new PpkPointInfo();
        } else {
            CHC_Receiver.CHCGetCmdStopPPK(receiverRef, basicInfo, epochs, cmdRef);
        }
    }

    /**
     * Converts the routing info and builds the data routing command.
     */
    public void setDataRouting(DataRoutingCommand command) {
        CHC_DataRoutingInfo routingInfo = SdkValueConverter.toSdk(command.getRouting());
        CHC_Receiver.CHCDataRouting(receiverRef, routingInfo, cmdRef);
    }

    /**
     * Converts the diff module type to the SDK enum before building.
     */
    public void setDiffModule(DiffModuleTypeCommand command) {
        CHC_DIFF_MODULE_TYPE moduleType = SdkValueConverter.toSdk(command.getDiffModuleType());
        CHC_Receiver.CHCGetCmdUpdateDiffModule(receiverRef, moduleType, cmdRef);
    }

    /**
     * The event's data is converted to the SDK JT808 structure.
     */
    public void setJt808Info(DataHolderCommand command) {
        CHC_JT808Info jt808Info = SdkValueConverter.toSdk(command.getData());
        CHC_Receiver.CHCGetCmdUpdateJT808Info(receiverRef, jt808Info, cmdRef);
    }

    /**
     * Converts the APN settings before building the update.
     */
    public void setApnInfo(ApnCommand command) {
        CHC_APNInfo apnInfo = SdkValueConverter.toSdk(command.getApn());
        CHC_Receiver.CHCGetCmdUpdateAPN(receiverRef, apnInfo, cmdRef);
    }

    /**
     * A null control list builds nothing; a non-null one is passed to the SDK as given.
     */
    private void setOutputSatelliteConstellation(SatelliteConstControlCommand command) {
        if (command.getSatelliteConstControls() != null) {
            CHC_Receiver.CHCGetCmdSetOutputSatelliteConstllition(receiverRef, command.getSatelliteConstControls(), cmdRef);
        }
    }

    /**
     * A null parameter set builds nothing and leaves the base power as it is. The base power is
     * reset only after a work-mode command is built.
     */
    private void setWorkMode(WorkModeParamsCommand command) {
        if (command.getWorkModeParams() != null) {
            CHC_Receiver.CHCGetCmdSetWorkMode(receiverRef, ReceiverDataConverter.toSdkWorkModeParams(command.getWorkModeParams()), cmdRef);
            ReceiverController.getInstance().resetBasePower();
        }
    }

    /**
     * Passes the frequency array, its count and the converted inspect flag to the builder.
     */
    private void updateRadioChannelListInspect(RadioChannelListInspectCommand command) {
        RadioChannelListInspectParam param = command.getInspectParam();
        CHC_Receiver.CHCGetCmdUpDateRadioChannelListInspect(receiverRef, param.getFreqArray(), param.getCount(),
                SdkValueConverter.toSdk(param.isInspect()), cmdRef);
    }

    /**
     * Converts the radio work mode to the SDK enum before building.
     */
    private void updateRadioWorkMode(RadioWorkModeCommand command) {
        CHC_RADIO_WORK_MODE_ENUM workMode = SdkValueConverter.toSdk(command.getWorkMode());
        CHC_Receiver.CHCGetCmdUpdateRadioWorkMode(receiverRef, workMode, cmdRef);
    }

    /**
     * Uses ReceiverDataConverter, not SdkValueConverter, to map the receiver mode.
     */
    private void setReceiverMode(ReceiverModeCommand command) {
        CHC_RECEIVER_MODE mode = ReceiverDataConverter.toSdkReceiverMode(command.getReceiverMode());
        CHC_Receiver.CHCGetCmdSetReceiverMode(receiverRef, mode, cmdRef);
    }

    /**
     * Without tilt info nothing is built.
     */
    private void startNoneMagneticTilt(TiltStartCommand command) {
        if (command.getInfo() == null) {
            return;
        }
        double antennaHeight = command.getInfo().getAntennaHeight();
        CHC_DATA_FREQUENCY frequency = SdkValueConverter.toSdk(command.getInfo().getFrequency());
        // A one-element array serves as an output parameter; the support query fills element 0,
        // and that value selects the start command below.
        CHC_NONE_MAGNETIC_SUPPORT_TYPE[] supportTypes = new CHC_NONE_MAGNETIC_SUPPORT_TYPE[1];
        CHC_Receiver.CHCGetNoneMagneticSupportedEx(receiverRef, supportTypes);
        // Walk mode uses the plain start; otherwise the shake measure type is requested
        if (supportTypes[0] == CHC_NONE_MAGNETIC_SUPPORT_TYPE.CHC_NONE_MAGNETIC_SUPPORT_WALK) {
            CHC_Receiver.CHCGetCmdStartNoneMagneticTilt(receiverRef, antennaHeight, frequency, cmdRef);
        } else {
            CHC_Receiver.CHCGetCmdStartNoneMagneticTiltEx(receiverRef, antennaHeight, frequency,
                    CHC_NONE_MAGNETIC_MEASURE_TYPE.CHC_NONE_MAGNETIC_MEASURE_SHAKE, cmdRef);
        }
    }

    /**
     * A null format builds nothing.
     */
    private void setDiffType(DiffFormatCommand command) {
        if (command.getFormat() == null) {
            return;
        }
        CHC_GNSS_DIFF_TYPE diffType = SdkValueConverter.toSdk(command.getFormat());
        CHC_Receiver.CHCGetCmdSetDifftype(receiverRef, diffType, cmdRef);
    }

    /**
     * The index from the event is used directly as the elevation mask. It is saved in
     * ReceiverController and a delayed read-back of both masks is scheduled.
     */
    private void setElevateMask(IndexCommand command) {
        int index = command.getIndex();
        CHC_Receiver.CHCGetCmdUpdateGNSSElevMask(receiverRef, index, cmdRef);
        ReceiverController.getInstance().setElevMask(index);
        queryMasksDelayed();
    }

    private void setPdopMask(IntParamCommand command) {
        // Narrowed to short, which keeps the low 16 bits: 70000 becomes 4464. The same short is
        // passed to the SDK and saved in the controller.
        short index = (short)command.getIntParam();
        CHC_Receiver.CHCGetCmdUpdateGNSSPDopMask(receiverRef, index, cmdRef);
        ReceiverController.getInstance().setPdopMask(index);
        queryMasksDelayed();
    }

    /**
     * Maps the int through EnumBaudrate.valueOf and builds with the COM baudrate builder, the same
     * SDK call that setReceiverComBaudrate uses.
     */
    private void setRadioBaudrate(IntValueCommand command) {
        CHC_COM_BAUDRATE baudrate = SdkValueConverter.toSdk(EnumBaudrate.valueOf(command.getIntValue()));
        CHC_Receiver.CHCGetCmdUpdateComBaudrate(receiverRef, baudrate, cmdRef);
    }

    /**
     * The auto flag becomes the SDK short used as the radio transfer power-on value.
     */
    private void setRadioRepeaterPowerOn(AutoCommand command) {
        short auto = SdkValueConverter.toSdk(command.isAuto());
        CHC_Receiver.CHCGetCmdUpdateRadioTransferPowerOn(receiverRef, auto, cmdRef);
    }

    /**
     * The threshold value is sent as the radio transfer send frequency.
     */
    private void setRadioTransferSendFreq(ThresholdCommand command) {
        float rate = command.getThreshold();
        CHC_Receiver.CHCGetCmdUpdateRadioTransferSendFreq(receiverRef, rate, cmdRef);
    }

    /**
     * Takes the status enum from the event's holder object and converts it to the SDK firmware
     * update status.
     */
    private void setFirmwareUpdatingStatus(FirmwareUpdatingStatusCommand command) {
        CHC_FIRMWARE_UPDATE_STATUS firmwareUpdateStatus = SdkValueConverter.toSdk(
                command.getFirmwareUpdatingStatus().getEnumFirmwareUpdateStatus());
        CHC_Receiver.CHCGetCmdFirmWareUpdatingStatus(receiverRef, firmwareUpdateStatus, cmdRef);
    }

    private void setAdaptiveWorkModeRover(AdaptiveRoverCommand command) {
        CHC_AdaptiveRoverParams adaptiveRoverParams = ReceiverDataConverter.toSdkAdaptiveRoverParams(command.getParams());

        // When the converter returns null, no adaptive rover command is built.
        if (adaptiveRoverParams == null) {
            return;
        }

        CHC_Receiver.CHCGetCmdStartAdaptiveWorkModeRover(receiverRef, adaptiveRoverParams, cmdRef);
    }

    /**
     * Wraps the event text in an SDK CORS source and builds the adaptive CORS start command.
     */
    private void setSwasWorkModeRover(TextCommand command) {
        CHC_CORSsource source = new CHC_CORSsource();
        source.setSource(command.getText());
        CHC_Receiver.CHCGetCmdStartAdaptiveCors(receiverRef, source, cmdRef);
    }

    /**
     * Wraps the text in an SDK SN key object, builds the command, then releases the wrapper, so it
     * lives only for this call.
     */
    private void setSwasSnKey(CommandStringHolder command) {
        CHC_SN_KEY swssn = new CHC_SN_KEY();
        swssn.setSnkey(command.getText());
        CHC_Receiver.CHCGetCmdSetSNKey(receiverRef, swssn, cmdRef);
        swssn.delete();
    }

    /**
     * This builder and the other output builders below take cmdRef before the frequency, unlike
     * most builders in this class.
     */
    private void outputRawData(@NonNull DataFrequencyReplyCommand command) {
        CHC_DATA_FREQUENCY dataFrequency = SdkValueConverter.toSdk(command.getDataFrequency());
        CHC_Receiver.CHCGetCmdOutputRawData(receiverRef, cmdRef, dataFrequency);
    }

    /**
     * Converts the frequency and builds the ephemeris output command.
     */
    private void outputEphData(@NonNull DataFrequencyRequestCommand command) {
        CHC_DATA_FREQUENCY dataFrequency = SdkValueConverter.toSdk(command.getDataFrequency());
        CHC_Receiver.CHCGetCmdOutputEphData(receiverRef, cmdRef, dataFrequency);
    }

    /**
     * Converts the frequency and builds the HRCX data output command.
     */
    private void outputHrcxData(@NonNull OutputFrequencyCommand command) {
        CHC_DATA_FREQUENCY dataFrequency = SdkValueConverter.toSdk(command.getFrequency());
        CHC_Receiver.CHCGetCmdOutputHrcxData(receiverRef, cmdRef, dataFrequency);
    }

    /**
     * Converts the frequency and builds the IMU data output command.
     */
    private void outputImuData(@NonNull LogFrequencyCommand command) {
        CHC_DATA_FREQUENCY dataFrequency = SdkValueConverter.toSdk(command.getFrequency());
        CHC_Receiver.CHCGetCmdOutputIMUData(receiverRef, cmdRef, dataFrequency);
    }

    /**
     * Converts the frequency and builds the RTCM data output command.
     */
    private void outputRtcmData(@NonNull DataFrequencyNotifyCommand command) {
        CHC_DATA_FREQUENCY dataFrequency = SdkValueConverter.toSdk(command.getDataFrequency());
        CHC_Receiver.CHCGetCmdOutputRtcmData(receiverRef, cmdRef, dataFrequency);
    }

    /**
     * Wraps the long timeout value in the SDK timeout structure before building.
     */
    private void setRtkTimeout(@NonNull LongValueCommand command) {
        long timeoutValue = command.getLongValue();

        CHC_GnssRtkTimeout rtkTimeout = new CHC_GnssRtkTimeout();

        rtkTimeout.setRtk_timeout(timeoutValue);

        CHC_Receiver.CHCGetCmdSetRtkTimeout(receiverRef, rtkTimeout, cmdRef);
    }

    private void setElectronicFence(@NonNull SizeCommand command) {

        CHC_ElectronicFenceSet electronicFenceSet = new CHC_ElectronicFenceSet();

        // The size value is cast to short and sent as the device-enable field of the fence
        // settings.
        electronicFenceSet.setDeviceEnable((short) command.getSize());

        CHC_Receiver.CHCGetCmdElectronicFenic(receiverRef, electronicFenceSet, cmdRef);
    }

    /**
     * Flattens the request into its level value, device and request ids, the converted address and
     * port, the timeout, the data, the page size and the data status value, in the order the
     * builder expects.
     */
    private void setReceiverNetHttpData(@NonNull HttpDataRequestCommand command) {
        HttpDataRequest request = command.getRequest();
        HttpData httpData = request.getHttpData();

        CHC_Receiver.CHCGetCmdSetReceiverNetHttpData(receiverRef, request.getEnumlevel().getValue(),
                httpData.getDeviceId(), httpData.getRequesId(), SdkValueConverter.toAddressPort(httpData.getAddressPort()),
                httpData.getTimeOut(), httpData.getData(), httpData.getPageSize(),
                httpData.getEnumHttpDataNetDataStatus().getValue(), cmdRef);
    }

    /**
     * Converts the function type to its SDK form and queries that function's expiry date.
     */
    private void queryExpireDate(@NonNull ExpireFunctionTypeCommand command) {
        EnumExpireFunctionType expireFunctionType = command.getExpireFunctionType();

        CHC_Receiver.CHCGetCmdQueryExpireDateEx(receiverRef, SdkValueConverter.toSdk(expireFunctionType), cmdRef);
    }
}
