/*
 * Turns broadcast intents into receiver-connection actions and event-bus commands. onReceive reads
 * the GNSS_COMMAND string extra and takes one of three paths. CONNECT uses a DeviceConnectionArgs
 * parcel to connect, disconnect or cancel. CORS uses a CorsConnectionArgs parcel to log in or out.
 * RECEIVER_CMD uses a ReceiverCmd parcel for a single receiver command, whose payload, if any,
 * sits in RECEIVER_CMD_DATA with a type that depends on the command. The connection path changes
 * the shared ReceiverSettings and ReceiverConnectManager singletons and defers the actual connect
 * through a Handler; the CORS and command paths only post events to GnssToolApp.BUS for other code
 * to carry out. Exceptions thrown while onReceive dispatches are caught and logged there.
 */
package com.cyroto.gnssserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.FlagHandlerPair;
import com.cyroto.gnssserver.bus.event.ActiveCommand;
import com.cyroto.gnssserver.bus.event.AdaptiveRoverCommand;
import com.cyroto.gnssserver.bus.event.AutoCommand;
import com.cyroto.gnssserver.bus.event.BaseParamsCommand;
import com.cyroto.gnssserver.bus.event.BasePositionCommand;
import com.cyroto.gnssserver.bus.event.BaudrateCommand;
import com.cyroto.gnssserver.bus.event.BooleanFlagCommand;
import com.cyroto.gnssserver.bus.event.BubbleCalibrationCommand;
import com.cyroto.gnssserver.bus.event.BytesCommand;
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
import com.cyroto.gnssserver.bus.event.LongValueCommand;
import com.cyroto.gnssserver.bus.event.ModemBandModeCommand;
import com.cyroto.gnssserver.bus.event.ModemCommunicationModeCommand;
import com.cyroto.gnssserver.bus.event.ModemDialParamsCommand;
import com.cyroto.gnssserver.bus.event.NmeaCommand;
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
import com.cyroto.gnssserver.bus.event.SaveCommand;
import com.cyroto.gnssserver.bus.event.SensitivityCommand;
import com.cyroto.gnssserver.bus.event.ShortCommand;
import com.cyroto.gnssserver.bus.event.SizeCommand;
import com.cyroto.gnssserver.bus.event.TextCommand;
import com.cyroto.gnssserver.bus.event.ThresholdCommand;
import com.cyroto.gnssserver.bus.event.TiltStartCommand;
import com.cyroto.gnssserver.bus.event.ValidCommand;
import com.cyroto.gnssserver.bus.event.WifiCommand;
import com.cyroto.gnssserver.bus.event.WorkModeParamsCommand;
import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.gnss.data.CorsConnectionArgs;
import com.cyroto.gnssserver.gnss.data.DeviceConnectionArgs;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveRoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataDiffType;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DiffModuleSetting;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleCalibration;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataRequest;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStopInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelListInspectParam;
import com.cyroto.gnssserver.gnss.data.receiver.RadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.Sensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.WifiUtils;

import java.util.EnumSet;

/**
 * Its only field is the Handler; the settings and connection state it changes live in the
 * ReceiverSettings, ReceiverConnectManager and DeviceRegistry singletons, so an instance itself
 * holds nothing between broadcasts besides that Handler.
 */
public class GnssBroadcastReceiver extends BroadcastReceiver {
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this receiver, and the delayed connect posted in connectReceiver runs on that
     * thread. Constructing it on a thread without a Looper throws.
     */
    Handler handle = new Handler();

    /**
     * Picks the connection action from args.getAction(): 0 disconnects unconditionally, 2 cancels
     * only an attempt that has not yet connected, and every other value, for example 1, starts a
     * connect with the parcel's settings. A missing CONNECT parcel gives null and the method
     * returns without touching any state.
     */
    private void connectToDevice(Intent intent) {
        DeviceConnectionArgs args = intent.getParcelableExtra("CONNECT");

        if (args == null)
            return;
        LogWrapper.e("GnssBroadcast：连接-"+args.getAction());
        if(args.getAction()==0){
            disConnReceiver();
        }else if(args.getAction()==2){
            cancelConnReceiver();
        }else{
            ConnReceiver(args);
        }
    }
    /**
     * Writes the target device's settings into ReceiverSettings before any connect is scheduled,
     * so the later connect() call finds them there. The order matters: all settings, including a
     * possibly null DeviceInfo, are stored first; an unknown product then disconnects and stops;
     * an already open link keeps the new settings but is not reconnected; and an attempt still in
     * progress is torn down and the new attempt waits longer.
     */
    private void ConnReceiver(DeviceConnectionArgs args){
        LogWrapper.e(GnssBroadcastReceiver.class.getSimpleName() + "：start ConnReceiver()");
        // Default wait before connect() runs; it is raised to 1000 below when an earlier attempt
        // is still connecting, so the fresh connect is posted 1000 ms after that disconnect
        // instead of 100 ms.
        int delayMillis =100;
        ConnectionType tp =ConnectionType.valueOf(args.getConnectionType());
        ReceiverSettings.setPosition(new Position(args.getB(),args.getL(),args.getH()));
        ReceiverSettings.emProductionName.setValue(args.getProductName());
        // The setting holds text, so the connection type is stored as the decimal string of its
        // value, for example a value of 3 becomes "3"; devProtocol below is stored the same way.
        ReceiverSettings.emCnnType.setValue(tp.getValue()+"");
        // Records the Wi-Fi SSID reported by WifiUtils at the moment this broadcast is handled,
        // using the application context rather than the broadcast's context.
        ReceiverSettings.emSelectedWifiSsid.setValue(new WifiUtils(GnssToolApp.getInstance().getContext()).getSsidOrEmpty());
        // The MAC is resolved from the parcel's Bluetooth name through BluetoothManager instead of
        // being passed in the intent; the name is stored alongside it on the next line, so both
        // settings describe the same device.
        ReceiverSettings.setSelectedBluetoothMac(BluetoothManager.getInstance()
                .getAddressByName(args.getBluetoothName()));
        ReceiverSettings.setSelectedBluetoothName(args.getBluetoothName());
        // The registry lookup result is stored even when it is null, so ReceiverSettings does not
        // keep the previous product's DeviceInfo once a different product name arrives.
        DeviceInfo device = DeviceRegistry.getInstance()
                .findDevice(args.getProductName());
        ReceiverSettings.setDeviceInfo(device);
        // Unknown product name: any current link is dropped, no connect is scheduled, and the
        // protocol and current-device settings below stay untouched.
        if (device ==null){
            ReceiverConnectManager.getInstance().disConnect();
            return;
        }
        ReceiverSettings.devProtocol.setValue(device.getDevProtocol().getValue()+"");
        ReceiverSettings.emCurDev.setValue(args.getProductName());
        // Only emCurDev is passed to saveSettings here; the other values set above are changed
        // through their setters without being listed for saving in this call.
        ReceiverSettings.saveSettings(EnumSet.of(ReceiverSettings.emCurDev));

        // Already connected: the new settings remain in ReceiverSettings but no connect is posted,
        // so this call does not switch an open link over to the newly named device.
        if (ReceiverConnectManager.getInstance().isConnected()) {
            LogWrapper.e(GnssBroadcastReceiver.class.getSimpleName() + "：" +"Enums.ConnectonStatus.CONNECTTIONSUC");
            return;
        }
        // An attempt still in progress is stopped first, and the delay rises from 100 ms to 1000
        // ms before the fresh connect is posted.
        if(ReceiverConnectManager.getInstance().getConnectionStatus().getStatus().isConnecting()){
            LogWrapper.e(GnssBroadcastReceiver.class.getSimpleName() + "：" +"Enums.ConnectonStatus.CONNECTING");
            ReceiverConnectManager.getInstance().disConnect();
            delayMillis =1000;
        }
        connectReceiver(delayMillis);
    }
    /**
     * Schedules ReceiverConnectManager.connect() on the Handler's thread after delayMillis, which
     * is 100 ms normally or 1000 ms after a cancelled attempt. The try block covers only the
     * posting: connect() runs after this method has returned, so exceptions it throws are caught
     * neither here nor in onReceive.
     */
    private void connectReceiver(int delayMillis){
        try {
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReceiverConnectManager.getInstance()
                            .connect();
                }
            },delayMillis);
            LogWrapper.d(""+delayMillis);
        }catch (Exception e){
            LogWrapper.printException(e);
        }
    }
    /**
     * Cancels only an attempt that has not connected yet; an established link is left open,
     * whereas disConnReceiver, used for action 0, disconnects whatever the current state is.
     */
    private void cancelConnReceiver(){
        if(!ReceiverConnectManager.getInstance().isConnected()){
            ReceiverConnectManager.getInstance().disConnect();
        }
    }
    private void disConnReceiver(){
         ReceiverConnectManager.getInstance().disConnect();
   }

    /**
     * Action 0 logs out of CORS; every other value logs in with the parcel's details. A missing
     * CORS parcel is ignored and nothing is posted.
     */
    private void connectToCors(Intent intent) {
        CorsConnectionArgs args = intent.getParcelableExtra("CORS");

        if (args == null)
            return;
        if(args.getAction()==0){
            LoginoutCors();
        }else{
            LoginCors(args);
        }
    }

    /**
     * Checks the preconditions in order before building the login: a usable device in
     * ReceiverSettings, an open receiver link, and for Android connections an opened serial port
     * where one is needed. Each failed check posts EnabledTarget(false) and returns without
     * posting a login. On success the login is only posted as FlagHandlerPair(true, info); the
     * CORS connection itself is made by whichever code handles that event.
     */
    private void LoginCors(CorsConnectionArgs args) {
        if (!ReceiverSettings.isDeviceAvailable()) {
            GnssToolApp.BUS.post(new EnabledTarget(false));
            return;
        }

        if (!ReceiverConnectManager.getInstance()
                .isConnected()) {
            GnssToolApp.BUS.post(new EnabledTarget(false));
            return;
        }
        ConnectionType connType = ReceiverSettings.getConnectionType();
        // The serial-port step applies only to CONNECTION_ANDROID; every other connection type
        // goes straight to building the login.
        if (connType == ConnectionType.CONNECTION_ANDROID)
        {
            DeviceInfo deviceInfo = ReceiverSettings.getDeviceInfo();
            // Opens the port only when the device does not report usePortConnect == 1 and does
            // report supportPort == 1. For example usePortConnect 0 with supportPort 1 calls
            // openPort, which opens the default serial port because the same usePortConnect test
            // passes there too; usePortConnect 1 skips the step entirely.
            if ((deviceInfo.getUsePortConnect() != 1) && (deviceInfo.getSupportPort() == 1))
            {
                boolean ok = openPort();
                if (!ok) {
                    GnssToolApp.BUS.post(new EnabledTarget(false));
                    return;
                }
            }
        }
        // Copies the CORS parcel field by field into a new CorsLoginInfo; the diff source type is
        // decoded from the parcel's numeric type code through DiffSourceType.fromCode.
        final CorsLoginInfo taskInfo = new CorsLoginInfo();
        taskInfo.setDiffSourceType(DiffSourceType.fromCode(args.getType()));
        taskInfo.getAddressInfo().setIp(args.getIp());
        taskInfo.getAddressInfo().setPort(args.getPort());
        taskInfo.setUserName(args.getUserName());
        taskInfo.setPassword(args.getPassword());
        // Station id is kept as the base id (portText), the diff type as host.
        taskInfo.setPortText(args.getStationId());
        taskInfo.setHost(args.getDiffType());
        taskInfo.setMountPoint(args.getMountName());
        taskInfo.setQxDiffInfo(args.getQxDiffInfo());
        // The true flag marks a login request; LoginoutCors posts the same event type with false
        // and no login info.
        GnssToolApp.BUS.post(new FlagHandlerPair(true, taskInfo));
    }

    private void LoginoutCors() {
        // Logout carries no details, so only the false flag distinguishes it from a login on the
        // bus.
        GnssToolApp.BUS.post(new FlagHandlerPair(false, null));
    }

    /**
     * Maps one ReceiverCmd to one bus event. The enum value decides both how RECEIVER_CMD_DATA is
     * read (byte array, int, boolean, double, float, short, long, String or a Parcelable) and
     * which event class carries it; commands without arguments become plain ReceiverCommand
     * events. An enum value with no case leaves the switch without posting. Missing primitive
     * extras fall back to the defaults given in each call. Parcelable cases that call a getter or
     * read a field of the payload throw when it is missing, which onReceive catches; the others
     * post a null payload as is.
     */
    private void sendReceiverCmd(Intent intent) {
        ReceiverCmd receiverCmd = intent.getParcelableExtra("RECEIVER_CMD");

        // A missing RECEIVER_CMD parcel ends here without posting anything.
        if (receiverCmd == null)
            return;

        EnumReceiverCmd enumReceiverCmd = receiverCmd.getEnumReceiverCmd();
        switch (enumReceiverCmd) {
            case RECEIVER_CMD_SEND_DIFF_DATA: {
                // Differential data arrives as raw bytes; a missing extra yields null, which is
                // wrapped and posted unchanged.
                byte[] byteArray = intent.getByteArrayExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new BytesCommand(
                        enumReceiverCmd, byteArray));
                break;
            }
            case RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED: {
                int iodata = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                GnssToolApp.BUS.post(new CountCommand(
                        enumReceiverCmd, iodata));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_POWERON: {
                boolean value = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new ResetCommand(
                        enumReceiverCmd, value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_AUTO_POWERON: {
                boolean value = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new ReadyCommand(
                        enumReceiverCmd, value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_POWER: {
                double value = intent.getDoubleExtra("RECEIVER_CMD_DATA", 0.0);
                GnssToolApp.BUS.post(new DistanceCommand(
                        enumReceiverCmd, value));
                break;
            }
            // The air baud rate travels as an int, as does RECEIVER_CMD_SET_RADIO_BAUDRATE further
            // down, but the two are posted in different event classes, CounterCommand here and
            // IntValueCommand there.
            case RECEIVER_CMD_SET_RADIO_AIRBAUDRATE: {
                int value = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                GnssToolApp.BUS.post(new CounterCommand(enumReceiverCmd,
                        value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_FREQUENCY: {
                // The frequency is read as a double here, while the transfer send frequency
                // further down is a float; an extra stored with a different primitive type is not
                // converted, and the default 0.0 is posted instead.
                double value = intent.getDoubleExtra("RECEIVER_CMD_DATA", 0.0);
                GnssToolApp.BUS.post(new HeightCommand(enumReceiverCmd,
                        value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_PROTOCOL: {
                RadioProtocol protocol = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // getEnumRadioProtocol() is called on the payload, so this case needs
                // RECEIVER_CMD_DATA to be present; without it the exception ends the broadcast in
                // onReceive and nothing is posted.
                GnssToolApp.BUS.post(new RadioProtocolCommand(enumReceiverCmd,
                        protocol.getEnumRadioProtocol()));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_STEPPER: {
                double value = intent.getDoubleExtra("RECEIVER_CMD_DATA", 0.0);
                GnssToolApp.BUS.post(new ElevationCommand(enumReceiverCmd,
                        value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_SENSITIVITY: {
                Sensitivity sensitivity = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new SensitivityCommand(enumReceiverCmd,
                        sensitivity.getEnumSensitivity()));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_FECON: {
                boolean value = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new ConfirmCommand(enumReceiverCmd, value));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_CALLSIGN: {
                DataRadioCallsign dataRadioCallsign = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new RadioCallsignCommand(enumReceiverCmd,
                        dataRadioCallsign));
                break;

            }
            case RECEIVER_CMD_SET_GPRS_INFO: {
                GprsInfo gprsInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new GprsInfoCommand(enumReceiverCmd,
                        gprsInfo));
                break;
            }
            case RECEIVER_CMD_SET_CORS_INFO: {
                CorsInfo corsInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new CorsCommand(enumReceiverCmd,
                        corsInfo));
                break;
            }
            case RECEIVER_CMD_SET_GPRS_LOGIN: {
                // GPRS login carries no payload, unlike RECEIVER_CMD_SET_GPRS_INFO and
                // RECEIVER_CMD_SET_CORS_INFO above, which each post a parcel.
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE: {
                ModemCommunicationMode communication = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                // Reads the public mMode field directly instead of through a getter; a missing
                // payload throws here like the other unwrapping cases.
                GnssToolApp.BUS.post(new ModemCommunicationModeCommand(
                        enumReceiverCmd, communication.mMode));
                break;

            }
            case RECEIVER_CMD_SET_MODEM_GSM_PARAM: {
                CsdInfo gsmParam = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new CsdCommand(enumReceiverCmd,
                        gsmParam));
                break;
            }
            case RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY:
            case RECEIVER_CMD_GET_GNSS_IOENABLE:
            case RECEIVER_CMD_GET_RECEIVER_INFO:
            case RECEIVER_CMD_GET_GNSS_BASEPARAM:
            case RECEIVER_CMD_GET_REGCODE:
            case RECEIVER_CMD_GET_FILERECORD_STATUS:
            case RECEIVER_CMD_QUERY_STATIC_FREQUENCY:
            case RECEIVER_CMD_GET_RADIO_POWER_STATUS: {
                // 无参数查询命令，直接转发
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_DIALON: {
                boolean value = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new PowerCommand(enumReceiverCmd,
                        value));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_POWERON: {
                //设置Modem电源状态
                boolean value = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new BooleanFlagCommand(enumReceiverCmd,
                        value));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_DIAL_PARAM: {
                //设置拨号参数
                ModemDialParams params = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new ModemDialParamsCommand(
                        enumReceiverCmd, params));
                break;
            }
            case RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS:
            case RECEIVER_CMD_GET_GPRS_STATUS:
            case RECEIVER_CMD_GET_MODEM_SIGNAL: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_GET_MODEM_AUTO_DIALON:
            case RECEIVER_CMD_GET_MODEM_AUTO_POWERON: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_AUTO_POWERON: {
                boolean v = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                // Auto power-on and auto dial-on below are both plain booleans with default false,
                // but they go out in different event classes, ActiveCommand here and ValidCommand
                // in the next case.
                GnssToolApp.BUS.post(new ActiveCommand(
                        enumReceiverCmd, v));
                break;

            }
            case RECEIVER_CMD_SET_MODEM_AUTO_DIALON: {
                boolean v = intent.getBooleanExtra("RECEIVER_CMD_DATA",
                        false);
                GnssToolApp.BUS.post(new ValidCommand(
                        enumReceiverCmd, v));
                break;

            }
            case RECEIVER_CMD_GET_MODEM_DIAL_STATUS:
            case RECEIVER_CMD_GET_MODEM_POWER_STATUS:
            case RECEIVER_CMD_GET_MODEM_BAND_MODE: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_MODEM_BAND_MODE: {
                ModemBandMode modeType = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new ModemBandModeCommand(enumReceiverCmd,
                        modeType.getMode()));
                break;
            }
            // None of these labels read RECEIVER_CMD_DATA, so any payload sent along with them is
            // ignored and only the enum value is posted.
            case RECEIVER_CMD_GET_MODEM_GSM_PARAM:
            case RECEIVER_CMD_GET_FILERECORD_PARAM:
            case RECEIVER_CMD_GET_FILERECORD_AUTO_START:
            case RECEIVER_CMD_GET_RADIO_INFO:
            case RECEIVER_CMD_GET_RADIO_CHANNELLIST:
            case RECEIVER_CMD_GET_MODEM_DIAL_PARAM:
            case RECEIVER_CMD_GET_CORS_INFO:
            case RECEIVER_CMD_GET_RADIO_AUTO_POWERON:
            case RECEIVER_CMD_GET_WIFI_AUTO_POWERON:
            case RECEIVER_CMD_GET_WIFI_PARAM: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;

            }
            case RECEIVER_CMD_SET_WIFI_AUTO_POWERON: {
                boolean v = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                GnssToolApp.BUS.post(new SaveCommand(enumReceiverCmd,
                        v));
                break;
            }
            case RECEIVER_CMD_SET_WIFI_PARAM: {
                ReceiverWifiInfo wifiInfo = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new WifiCommand(enumReceiverCmd,
                        wifiInfo));
                break;

            }
            case RECEIVER_CMD_SET_WIFI_POWERON: {
                boolean v = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                GnssToolApp.BUS.post(new LockCommand(enumReceiverCmd,
                        v));
                break;
            }
            case RECEIVER_CMD_GET_GPRS_INFO:
            case RECEIVER_CMD_GET_WIFI_STATUS:
            // Besides queries this group includes set commands (GPRS break, reset and power off);
            // they need no argument either and go out as plain ReceiverCommand events.
            case RECEIVER_CMD_SET_GPRS_BREAK:
            case RECEIVER_CMD_SET_RECEIVER_RESET:
            case RECEIVER_CMD_SET_RECEIVER_POWER_OFF: {

                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET: {
                // 星历复位
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_REGCODE: {
                //配置板卡注册码
                RegisterCode registCode = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new RegisterCodeCommand(
                        enumReceiverCmd, registCode));
                break;

            }
            case RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE: {
                Baudrate baudrate = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                // Reads the public enumBaudrate field of the Baudrate payload, so the payload must
                // be present for anything to be posted.
                GnssToolApp.BUS.post(new BaudrateCommand(
                        enumReceiverCmd, baudrate.enumBaudrate));
                break;
            }
            case RECEIVER_CMD_SET_ELEC_FENCE: {
                // The fence switch is read as an int, not a boolean; a missing value posts 0.
                int opened = intent.getIntExtra("RECEIVER_CMD_DATA",0);
                GnssToolApp.BUS.post(new SizeCommand(
                        enumReceiverCmd, opened));
                break;
            }
            case RECEIVER_CMD_QUERY_ELEC_FENCE_INFO:{
                //Query ElecFence Info
                GnssToolApp.BUS.post(new ReceiverCommand(
                        EnumReceiverCmd.RECEIVER_CMD_QUERY_ELEC_FENCE_INFO));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_NMEADATA: {
                //GNSS输出NEMA数据过滤条件配置
                NmeaSetParam nmeaSetParam = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new NmeaCommand(
                        enumReceiverCmd, nmeaSetParam));
                break;
            }
            case RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST: {
                //查询GNSS输出NMEA数据输出列表
                GnssIoId gnssId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The GnssIoId payload is reduced to its enum value before posting, so it must be
                // present; the IO data query and unlog-all cases below unwrap it the same way.
                GnssToolApp.BUS.post(new GnssIoIdQueryCommand(
                        enumReceiverCmd, gnssId.getEnumGnssIoId()));
                break;
            }
            case RECEIVER_CMD_SET_FILERECORD_START: {
                //开始*关闭数据文件记录
                boolean enable = intent.getBooleanExtra("RECEIVER_CMD_DATA",false);
                GnssToolApp.BUS.post(new EnableCommand(
                        enumReceiverCmd, enable));
                break;
            }
            case RECEIVER_CMD_SET_FILERECORD_AUTO_START: {
                //开*关机启动自动PPK 文件记录
                boolean opened = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                // As with the fence query above, the constant is the same value as enumReceiverCmd
                // in this case.
                GnssToolApp.BUS.post(new ReplyCommand(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_AUTO_START, opened));
                break;
            }
            case RECEIVER_CMD_SET_FILERECORD_PARAM: {
                //PPk文件记录配置
                FileRecordInfo fileRecordInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The only Parcelable case in this switch that checks for null: without a
                // FileRecordInfo nothing is posted and no exception is raised.
                if (fileRecordInfo != null)
                    GnssToolApp.BUS.post(new FileRecordInfoCommand(enumReceiverCmd, fileRecordInfo));
                break;
            }
            case RECEIVER_CMD_QUERY_BOARD_INFO: {
                //查询GNSS板卡固件信息
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_GET_GNSS_ELEVMASK: {
                //查询高度角设置
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));

                break;
            }
            case RECEIVER_CMD_QUERY_FUNCTION_REGISTER_TIME: {
                //查询流动站/基准站过期时间
                EnumExpireFunctionType expireFunctionType = (EnumExpireFunctionType) (Object) intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new ExpireFunctionTypeCommand(enumReceiverCmd, expireFunctionType));
                break;
            }

            case RECEIVER_CMD_SET_GNSS_POSDATA: {
                //设置流动站定位结果输出
                DataFrequency dataFrequency = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                // Only the frequency enum is posted, not the DataFrequency parcel; the e-bubble,
                // magnetic, raw, ephemeris and RTCM output cases below unwrap the same way but
                // each use a different event class.
                GnssToolApp.BUS.post(new DataFrequencyCommand2(enumReceiverCmd, dataFrequency.getEnumDataFrequency()));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_STARTROVER: {
                //启动流动站
                RoverParams roverParams = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new RoverParamsCommand(enumReceiverCmd,
                        roverParams));
                break;
            }
            // Starts the rover without any payload, unlike RECEIVER_CMD_SET_GNSS_STARTROVER above,
            // which passes RoverParams.
            case RECEIVER_CMD_SET_GNSS_START_ROVER_NO_MASK:
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            case RECEIVER_CMD_SET_GNSS_STARTBASE: {
                //启动基准站

                BaseParams baseParams = intent
                        .getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new BaseParamsCommand(enumReceiverCmd,
                        baseParams));
                break;
            }
            case RECEIVER_CMD_GET_GNSS_IODATA: {
                //查询GNSS输出数据输出设置
                GnssIoId gnssId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new GnssIoIdCommand(enumReceiverCmd, gnssId.getEnumGnssIoId()));
                break;
            }

            case RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE:
            case RECEIVER_CMD_GET_SOURCE_TABLE:
            case RECEIVER_CMD_GET_BATTERYLIFE:
            case RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST:
            case RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF:
            case RECEIVER_CMD_GET_GPRS_AUTO_LOGIN: {
                GnssToolApp.BUS.post(new ReceiverCommand(
                        enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_GPRS_AUTO_LOGIN: {
                //设置GPRS自动登录
                boolean opened = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                GnssToolApp.BUS.post(new EnabledCommand(enumReceiverCmd, opened));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_UNLOGALL: {
                //取消GNSS输出数据输出设置
                GnssIoId gnssId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Same GnssIoId unwrapping as the IO data and NMEA list queries, posted here as
                // GnssIoCommand.
                GnssToolApp.BUS.post(new GnssIoCommand(enumReceiverCmd, gnssId.getEnumGnssIoId()));
                break;
            }
            case RECEIVER_CMD_SET_EBUBBLE_DATA: {
                //设置电子气泡数据输出时间
                DataFrequency dataFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new FrequencyCommand(enumReceiverCmd, dataFrequency.getEnumDataFrequency()));
                break;
            }

            case RECEIVER_CMD_SET_MAGNETIC_DATA: {
                //设置磁力数据输出时间
                DataFrequency dataFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new DataFrequencyCommand(enumReceiverCmd, dataFrequency.getEnumDataFrequency()));
                break;
            }

            case RECEIVER_CMD_SET_EBUBBLE_CALIBRATION: {
                //电子气泡校准
                EbubbleCalibration ebubbleCalibration = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new BubbleCalibrationCommand(enumReceiverCmd, ebubbleCalibration));
                break;
            }
            case RECEIVER_CMD_SET_PPK_START: {
                //开始PPK 模式
                PpkStartInfo ppkStartInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new PpkStartCommand(enumReceiverCmd, ppkStartInfo));
                break;
            }
            case RECEIVER_CMD_SET_PPK_STOP: {
                //结束PPk模式
                PpkStopInfo ppkStopInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new PpkStopCommand(enumReceiverCmd, ppkStopInfo));
                break;
            }
            case RECEIVER_CMD_SET_DATA_ROUTE: {
                //设置数据路由
                DataRoutingInfo dataRoutingInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new DataRoutingCommand(enumReceiverCmd, dataRoutingInfo));
                break;
            }

            case RECEIVER_CMD_SET_WORKMODE_PARAMS: {
                // 设置工作模式
                WorkModeParams workMode = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new WorkModeParamsCommand(enumReceiverCmd, workMode));
                break;
            }
            case RECEIVER_CMD_QUERY_WORKMODE: {
                //查询工作模式
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST:
            case RECEIVER_CMD_GET_GNSS_PDOPMASK: {
                //查询PDOP数据
                //查询基准站静态坐标列表
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST: {
                BasePositionInfo basePositionInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new BasePositionCommand(enumReceiverCmd, basePositionInfo));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST: {
                // Defaults to -1, not 0, when the extra is missing, and that -1 is posted in
                // IndexCommand2 as is.
                int index = intent.getIntExtra("RECEIVER_CMD_DATA", -1);
                GnssToolApp.BUS.post(new IndexCommand2(enumReceiverCmd, index));
                break;
            }
            case RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF: {
                // The position difference arrives as a float; when absent, 0.0F is posted.
                float positionDiff = intent.getFloatExtra("RECEIVER_CMD_DATA", 0.0F);
                GnssToolApp.BUS.post(new RateCommand(enumReceiverCmd, positionDiff));
                break;
            }
            case RECEIVER_CMD_SET_UPDATE_DIFF_MODULE: {
                //更新电台基带板模块
                DiffModuleSetting moduleSetting = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Posts only the module type taken from the DiffModuleSetting, which therefore
                // must be present.
                GnssToolApp.BUS.post(new DiffModuleTypeCommand(enumReceiverCmd, moduleSetting.getDiffModuleType()));
                break;
            }
            case RECEIVER_CMD_SET_UPDATE_RADIOCHANNEL_LIST_INSPECT: {
                //升级电台列表
                RadioChannelListInspectParam listInspectParam = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new RadioChannelListInspectCommand(enumReceiverCmd, listInspectParam));
                break;
            }
            case RECEIVER_CMD_QUERY_RADIOCHANNEL_LIST_INSPECT: {
                //获取电台检查
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_HEIGHTFRE_RADIO_MASTER: {
                //设置电台主从机
                boolean onRadioWorkMode = intent.getBooleanExtra("RECEIVER_CMD_DATA",false);
                GnssToolApp.BUS.post(new RadioWorkModeCommand(enumReceiverCmd, onRadioWorkMode));
                break;
            }
            case RECEIVER_CMD_SET_RECEIVER_MODE: {
                //配置GNSS 接收机工作模式
                ReceiverMode mode = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new ReceiverModeCommand(enumReceiverCmd, mode));
                break;
            }
            case RECEIVER_CMD_QUERY_RECEIVER_MODE: {
                //查询GNSS接收机工作模式
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT: {
                //启动无磁倾斜
                NoneMagneticTiltStartInfo tiltStartInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new TiltStartCommand(enumReceiverCmd, tiltStartInfo));
                break;
            }
            case RECEIVER_CMD_SET_STOP_NONE_MAGNETIC_TILT:
            case RECEIVER_CMD_QUERY_NONE_MAGNETIC_SET_PARAMS: {
                //停止无磁倾斜、查询无磁倾斜参数
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_DIFFTYPE: {
                //根据参数配置差分格式输出
                DataDiffType dataDiffType = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Posts only the diff format enum taken from DataDiffType; a missing payload
                // throws before anything is posted.
                GnssToolApp.BUS.post(new DiffFormatCommand(enumReceiverCmd, dataDiffType.getEnumDiffFormat()));
                break;
            }
            case RECEIVER_CMD_QUERY_NEW_DEVINFO: {
                //GET NEW_DEVINFO
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_ELEVATE_ANGLE: {
                //设置高度角
                int angle = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                // The angle is read as an int and posted in IndexCommand, a different class from
                // the IndexCommand2 used for list removal above; a missing extra posts an angle of
                // 0.
                GnssToolApp.BUS.post(new IndexCommand(enumReceiverCmd, angle));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_BAUDRATE: {
                //设置电台波特率
                int baudrate = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                GnssToolApp.BUS.post(new IntValueCommand(enumReceiverCmd, baudrate));
                break;
            }
            case RECEIVER_CMD_SET_PDOP: {
                //PDOP 阈值
                int threshold = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                GnssToolApp.BUS.post(new IntParamCommand(enumReceiverCmd, threshold));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_REPEATER_POWER_ON: {
                //设置中继站开关
                boolean enable = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                GnssToolApp.BUS.post(new AutoCommand(enumReceiverCmd, enable));
                break;
            }
            case RECEIVER_CMD_SET_RADIO_TRANSFER_SEND_FREQ: {
                // The int literal default 0 is widened to 0.0f, so a missing send frequency posts
                // 0.0.
                float sendFreq = intent.getFloatExtra("RECEIVER_CMD_DATA", 0);
                GnssToolApp.BUS.post(new ThresholdCommand(enumReceiverCmd, sendFreq));
                break;
            }
            case RECEIVER_CMD_SET_BASE_WARNING: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_QUERY_BASE_POWER: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_FIRMWARE_UPDATING_STATUS: {
                FirmWareUpdatingStatus status = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new FirmwareUpdatingStatusCommand(enumReceiverCmd, status));
                break;
            }
            case RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_ROVER: {
                // Only the rover variant carries parameters;
                // RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_BASE below posts none.
                AdaptiveRoverParams roverParams = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new AdaptiveRoverCommand(enumReceiverCmd, roverParams));
                break;
            }
            case RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_BASE: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_RECEIVER_NET_HTTP_DATA: {
                HttpDataRequest httpDataRequest = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new HttpDataRequestCommand(enumReceiverCmd, httpDataRequest));
                break;
            }
            case RECEIVER_CMD_SET_CANCEL_RECEIVER_NET_HTTP: {
                // The extra must be stored as a short; an int stored under this key is not
                // converted, so the default 0 is posted instead.
                short deviceId = intent.getShortExtra("RECEIVER_CMD_DATA", (short) 0);
                GnssToolApp.BUS.post(new ShortCommand(enumReceiverCmd, deviceId));
                break;
            }
            case RECEIVER_CMD_QUERY_SWAS_WORKMODE_ACCOUNT: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_QUERY_RECEIVER_DEVICE_UID: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_SWAS_WORKMODE_ROVER: {
                String account = intent.getStringExtra("RECEIVER_CMD_DATA");
                // Empty or missing account text posts nothing, because TextUtils.isEmpty treats
                // null and "" alike.
                if (!TextUtils.isEmpty(account)) {
                    GnssToolApp.BUS.post(new TextCommand(enumReceiverCmd, account));
                }
                break;
            }
            case RECEIVER_CMD_SET_SWAS_SNKEY: {
                String snKey = intent.getStringExtra("RECEIVER_CMD_DATA");
                // Same empty check as the account above; a non-empty key is posted as
                // CommandStringHolder.
                if (!TextUtils.isEmpty(snKey)) {
                    GnssToolApp.BUS.post(new CommandStringHolder(enumReceiverCmd, snKey));
                }
                break;
            }
            case RECEIVER_CMD_QUERY_FIRMWARE_UPDATE: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_OUT_PUT_RAW_DATA: {
                DataFrequency dataOutputFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new DataFrequencyReplyCommand(enumReceiverCmd, dataOutputFrequency.getEnumDataFrequency()));
                break;
            }
            case RECEIVER_CMD_SET_OUT_PUT_EPH_DATA: {
                DataFrequency dataOutputFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new DataFrequencyRequestCommand(enumReceiverCmd, dataOutputFrequency.getEnumDataFrequency()));
                break;
            }
            case RECEIVER_CMD_SET_OUTPUT_RTCM_DATA: {
                DataFrequency dataOutputFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                GnssToolApp.BUS.post(new DataFrequencyNotifyCommand(enumReceiverCmd, dataOutputFrequency.getEnumDataFrequency()));
                break;
            }
            case RECEIVER_CMD_QUERY_RTK_TIME_OUT: {
                GnssToolApp.BUS.post(new ReceiverCommand(enumReceiverCmd));
                break;
            }
            case RECEIVER_CMD_SET_RTK_TIME_OUT: {
                // The timeout is read as a long; as with the short above, a value stored as an int
                // is not converted and 0 is posted.
                long rtkTimeOut = intent.getLongExtra("RECEIVER_CMD_DATA", 0L);
                GnssToolApp.BUS.post(new LongValueCommand(enumReceiverCmd, rtkTimeOut));
                break;
            }
        }
    }

    /**
     * Dispatches on the GNSS_COMMAND extra compared without regard to case, so "connect" and
     * "CONNECT" both select the device path; any other value is ignored. A missing extra leaves
     * cmd null and the first compareToIgnoreCase call throws; that exception and any other thrown
     * synchronously by the three paths land in the catch below and are logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String cmd = intent.getStringExtra("GNSS_COMMAND");
            if (cmd.compareToIgnoreCase("CONNECT") == 0)
                connectToDevice(intent);
            else if (cmd.compareToIgnoreCase("CORS") == 0)
                connectToCors(intent);
            else if (cmd.compareToIgnoreCase("RECEIVER_CMD") == 0)
                sendReceiverCmd(intent);

        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    /**
     * Used on the CORS login path: returns true without opening anything when the device reports
     * usePortConnect == 1, otherwise returns whether SerialPortConnection opened its default port.
     * It reads the DeviceInfo held in ReceiverSettings, which ConnReceiver sets for a known
     * product.
     */
    public boolean openPort()
    {
        DeviceInfo deviceInfo = ReceiverSettings.getDeviceInfo();
        if (deviceInfo.getUsePortConnect() != 1) {
            return SerialPortConnection.getInstance().openDefault();
        }
        return true;
    }
}
