/*
 * Exposes the connected GNSS receiver to other processes through the IReceiver binder interface,
 * as one process-wide instance. Queries come in two kinds. Capability and mode lookups call the
 * native CHC_Receiver SDK on demand, only after DataRecorder reports itself initialized and while
 * holding the lock shared with DataRecorder. Status values live in fields that event-bus
 * subscribers overwrite as replies arrive on background or main threads, and their getters return
 * the latest value, which stays null or at its default until the matching reply is seen. resetAll
 * returns that cache to its starting state, and a few setters forward choices to DataRecorder or
 * post bus messages.
 */
package com.cyroto.gnssserver.receiver;

import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_FileRecordFileHeader;
import com.chc.gnss.sdk.CHC_GNSS_DIFF_TYPE;
import com.chc.gnss.sdk.CHC_GeoidModelInfo;
import com.chc.gnss.sdk.CHC_NMEA_TYPE;
import com.chc.gnss.sdk.CHC_NONE_MAGNETIC_SUPPORT_TYPE;
import com.chc.gnss.sdk.CHC_ProjectionInfo;
import com.chc.gnss.sdk.CHC_RECEIVER_MODE;
import com.chc.gnss.sdk.CHC_RTKLIB_ENUM;
import com.chc.gnss.sdk.CHC_RTK_FUNCTION;
import com.chc.gnss.sdk.CHC_RadioInfo;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_TransformInfo;
import com.chc.gnss.sdk.CHC_TransmissionInfoArray;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.diff.client.ConnectionWatcher;
import com.cyroto.gnssserver.convert.NoneMagneticConverter;
import com.cyroto.gnssserver.convert.ReceiverDataConverter;
import com.cyroto.gnssserver.convert.SdkValueConverter;
import com.cyroto.gnssserver.receiver.rtk.VirtualBoard;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.bus.EmptyMessage;
import com.cyroto.gnssserver.bus.SatelliteListHolder;
import com.cyroto.gnssserver.bus.event.TiltStartCommand;
import com.cyroto.gnssserver.event.AntennaInfoResponse;
import com.cyroto.gnssserver.event.BasePowerResponse;
import com.cyroto.gnssserver.event.BatteryLevelResponse;
import com.cyroto.gnssserver.event.CountResponse;
import com.cyroto.gnssserver.event.DataFrequencyReply;
import com.cyroto.gnssserver.event.ExpireDateQueryReply;
import com.cyroto.gnssserver.event.FileRecordInfoReply;
import com.cyroto.gnssserver.event.FileRecordStatusReply;
import com.cyroto.gnssserver.event.GnssDataConfigListResponse;
import com.cyroto.gnssserver.event.HardwareInfoResponse;
import com.cyroto.gnssserver.event.IntValueResponse;
import com.cyroto.gnssserver.event.ModemDialStatusReply;
import com.cyroto.gnssserver.event.NetworkStatusResponse;
import com.cyroto.gnssserver.event.NmeaDataExReply;
import com.cyroto.gnssserver.event.NoneMagneticSetResponse;
import com.cyroto.gnssserver.event.NoneMagneticTiltResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.event.ReceiverCommandSource;
import com.cyroto.gnssserver.event.ValueResponse;
import com.cyroto.gnssserver.event.CameraParamArrayResponse;
import com.cyroto.gnssserver.event.CameraResolutionResponse;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.diff.PdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.CameraParam;
import com.cyroto.gnssserver.gnss.data.receiver.CameraResolution;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.DeviceLimit;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNoneMagneticSupportType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverBatteryLevel;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverSoftWareCode;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.HardwareInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaTypeArray;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkRecordFileHeaderInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.sdk.receiver.ReceiverWriteProxy;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiverController extends IReceiver.Stub {

    private static volatile ReceiverController instance;
    /**
     * Cached at construction. Its initialized flag gates nearly every SDK query. While it is
     * false, those queries return null, false, -1, an empty string or a default object without
     * touching the SDK.
     */
    private DataRecorder receiverManager = DataRecorder.getInstance();
    /**
     * Monitor obtained from DataRecorder when the singleton is built. SDK calls in this class run
     * while holding it, except that getSupportedRtklibList and isSupportRtkTimeOut fetch the lock
     * from DataRecorder again instead of using this field.
     */
    private Object lock = receiverManager.getLock();
    private ReceiverInfo receiverInfo;
    private Time time;
    private byte[] gga;
    private ModemDialStatus modemDialStatus = new ModemDialStatus();
    private GnssDataConfigList gnssConfigList = new GnssDataConfigList();
    private DataFrequency dataFrequency = new DataFrequency();
    private FileRecordInfo fileRecordInfo = new FileRecordInfo();
    private EnumFileRecordStatus fileRecordStatus;
    private int elevMask;
    private int pdopMask;
    /**
     * Starts as RBL_UNKNOWN's int value and is replaced by the value of every ValueResponse on the
     * bus.
     */
    private int receiverBatteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
    private BatteryLevelDetail batteryLevelDetail = new BatteryLevelDetail();
    private HardwareInfo hardwareInfo;
    private NetworkStatus networkStatus;
    /**
     * Set by startFileRecord to its isPatchRecord argument after the record command is issued;
     * cleared only by resetAll.
     */
    private boolean startPdaStopAndGo = false;

    private ArrayList<SatelliteInfo> satelliteInfos = new ArrayList<>();
    private double heightOffset = 0.0;
    private NoneMagneticSetParams noneMagneticSetParams;
    private NoneMagneticTiltInfo noneMagneticTiltInfo;
    private NmeaData[] nmeaDatas = null;
    private AntennaInfo antennaInfo;
    private BasePower basePower = new BasePower();
    private ExpireDate expireDate;
    /**
     * Kept non-null: the constructor creates a default and setPdaRtkSettings rejects null, so
     * isFixAccModeValid dereferences it without a check. resetAll does not touch it.
     */
    @NonNull
    private PdaRtkSettings pdaRtkSettings;
    /**
     * These two are filled from RECEIVER_ASW_GET_EXPIREDATE_EX replies whose function type is VRTK
     * pose export or VRTK prick point; the RTK device type goes to expireDate instead.
     */
    private ExpireDate vrtkPoseExportExpireDate;
    private ExpireDate vrtkPrickPointExpireDate;

    /**
     * Because registration happens here, the first getInstance call starts event delivery.
     * Non-sticky replies posted before that are never seen by this object.
     */
    private ReceiverController() {
        pdaRtkSettings = new PdaRtkSettings();
        GnssService.BUS.register(this);
    }

    /**
     * Double-checked locking on the class; the field is volatile, so other threads see a fully
     * constructed instance.
     */
    public static ReceiverController getInstance() {
        if (instance == null) {
            synchronized (ReceiverController.class) {
                if (instance == null) {
                    instance = new ReceiverController();
                }
            }
        }
        return instance;
    }

    public void setReceiverInfo(ReceiverInfo info) {
        this.receiverInfo = info;
    }

    /**
     * Returns null whenever DataRecorder is uninitialized, even if setReceiverInfo stored a value
     * earlier.
     */
    public ReceiverInfo getReceiverInfo() {
        if (!receiverManager.initialized) {
            return null;
        }
        return receiverInfo;
    }

    /**
     * Time taken from the most recent PositionCourseReply; null before one arrives or after
     * resetAll.
     */
    public Time getTime() {
        return time;
    }

    /**
     * 当前 GPGGA 数据
     */
    public byte[] getGga() throws RemoteException {
        // Raw bytes of the last RawDataResponse, returned as held; null until the first response
        // or after resetAll.
        return gga;
    }

    public ModemDialStatus getModemDialStatus() {
        return modemDialStatus;
    }

    public GnssDataConfigList getGnssConfigList() {
        return gnssConfigList;
    }

    /**
     * Rebuilt from each DataFrequencyReply; resetAll leaves it at its last value.
     */
    public DataFrequency getDataFrequency() throws RemoteException {
        return dataFrequency;
    }

    public FileRecordInfo getFileRecordInfo() {
        return fileRecordInfo;
    }

    /**
     * True only while the last FileRecordStatusReply reported FILE_RECORD_STATUS_ON. A null
     * status, whether initial or after resetAll, reads as false.
     */
    public boolean isStopAndGoMode() {
        return fileRecordStatus == EnumFileRecordStatus.FILE_RECORD_STATUS_ON;
    }

    /**
     * elevMask comes from IntValueResponse events and pdopMask from CountResponse events, or from
     * the setters below; whichever write happens last wins.
     */
    public int getElevMask() {
        return elevMask;
    }

    public int getPdopMask() {
        return pdopMask;
    }

    public void setElevMask(int elevMask) {
        this.elevMask = elevMask;
    }

    public void setPdopMask(int pdopMask) {
        this.pdopMask = pdopMask;
    }

    public int getReceiverBatteryLevel() {
        return receiverBatteryLevel;
    }

    /**
     * Fills two parallel 60-slot arrays from CHCGetSupportNMEAList and discards the frequency
     * array here. It keeps only type slots that are non-null and do not convert to NMEA_TYPE_NONE,
     * in slot order. Returns null when uninitialized or when there is no receiver reference.
     */
    public NmeaTypeArray getGnssSupportedTypes() {
        if (!receiverManager.initialized) {
            return null;
        }
        CHC_ReceiverRef cr = receiverManager.getReceiverRef();
        CHC_NMEA_TYPE[] types = new CHC_NMEA_TYPE[60];
        CHC_DATA_FREQUENCY[] freqs = new CHC_DATA_FREQUENCY[60];
        synchronized (lock) {
            // cr is fetched before the lock but checked inside it, so a missing reference returns
            // before the SDK is called.
            if (cr == null) {
                return null;
            }
            CHC_Receiver.CHCGetSupportNMEAList(cr, types, freqs);
        }
        // Example: if slot 0 converts to a real type, slot 1 is null and slot 2 converts to
        // NMEA_TYPE_NONE, only slot 0's type ends up in the array.
        List<EnumNmeaType> lst = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (types[i] == null) {
                continue;
            }
            EnumNmeaType t = SdkValueConverter.toNmeaType(types[i]);
            if (t != EnumNmeaType.NMEA_TYPE_NONE) {
                lst.add(t);
            }
        }
        return new NmeaTypeArray(lst);
    }

    /**
     * Makes the same SDK query as getGnssSupportedTypes but uses the frequency array. The reported
     * frequencies are listed in EnumDataFrequency declaration order, not SDK order.
     * DATA_FREQUENCY_OFF is always present: it is put first when the SDK did not report it, or
     * kept at its declared position when it did.
     */
    public DataFrequencyArray getGnssSupportedFreqs() {
        if (!receiverManager.initialized) {
            return null;
        }

        CHC_ReceiverRef cr = receiverManager.getReceiverRef();
        CHC_NMEA_TYPE[] types = new CHC_NMEA_TYPE[60];
        CHC_DATA_FREQUENCY[] freqs = new CHC_DATA_FREQUENCY[60];
        synchronized (lock) {
            if (cr == null) {
                return null;
            }
            CHC_Receiver.CHCGetSupportNMEAList(cr, types, freqs);
        }
        List<EnumDataFrequency> frequencies = SdkValueConverter.toDataFrequencyList(freqs);
        List<EnumDataFrequency> lst = new ArrayList<>();
        // When no frequency converts at all, the result is null rather than an array holding only
        // OFF.
        if (frequencies.size() == 0) {
            return null;
        }
        // Walking values() both removes duplicates and sorts. If the converter returns [B, A, B]
        // and A is declared before B, lst becomes [A, B], and then [OFF, A, B] after the insertion
        // below.
        for (EnumDataFrequency f : EnumDataFrequency.values()) {
            if (frequencies.contains(f)) {
                lst.add(f);
            }
        }
        if (!lst.contains(EnumDataFrequency.DATA_FREQUENCY_OFF)) {
            lst.add(0, EnumDataFrequency.DATA_FREQUENCY_OFF);
        }
        EnumDataFrequency r[] = new EnumDataFrequency[lst.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = lst.get(i);
        }
        return new DataFrequencyArray(r);
    }

    /**
     * Reads up to 40 diff types from CHCGetSupportDiffTypeList and converts each non-null slot in
     * order. An empty list means the SDK reported none; null means uninitialized or no receiver
     * reference.
     */
    public List<EnumDiffFormat> getSupportDiffFormats() {
        if (!receiverManager.initialized) {
            return null;
        }
        CHC_ReceiverRef cr = receiverManager.getReceiverRef();
        CHC_GNSS_DIFF_TYPE[] diffs = new CHC_GNSS_DIFF_TYPE[40];
        synchronized (lock) {
            if (cr == null) {
                return null;
            }
            CHC_Receiver.CHCGetSupportDiffTypeList(cr, diffs);
        }
        List<EnumDiffFormat> lst = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            if (diffs[i] != null) {
                lst.add(SdkValueConverter.toDiffFormat(diffs[i]));
            }
        }
        return lst;
    }

    /**
     * Wraps the bytes in a DataPacket and hands it to DataRecorder.dispatchData. When
     * uninitialized, the command is dropped without any signal to the caller.
     */
    public void sendCmdToOem(byte[] cmd) {
        if (receiverManager.initialized) {
            DataPacket packet = new DataPacket(cmd);
            receiverManager.dispatchData(packet);
        }
    }

    /**
     * Parses an RTCM3 buffer with CHCParseRTCM3DataType into a fresh SDK array, then converts it.
     * The receiver reference is not passed to the parser, but a null reference still makes the
     * method return null.
     */
    public TransmissionInfoArray getTransmissionInfoList(byte[] data) {
        if (!receiverManager.initialized) {
            return null;
        }
        CHC_ReceiverRef cr = receiverManager.getReceiverRef();
        synchronized (lock) {
            if (cr != null) {
                CHC_TransmissionInfoArray value = new CHC_TransmissionInfoArray();
                CHC_Receiver.CHCParseRTCM3DataType(data, value);
                return SdkValueConverter.toTransmissionInfoArray(value);
            }
        }
        return null;

    }

    /**
     * Decodes one RTCM3 1021 message described by a TransmissionInfo and copies the resulting
     * transform parameters into the caller's TransformInfo through copyTransformInfo. Does nothing
     * when uninitialized or without a receiver reference. The 1022 variant below follows the same
     * steps with the 1022 parser.
     */
    public void parseRtcm3DataType1021(TransmissionInfo info, TransformInfo transformInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    CHC_TransformInfo value = new CHC_TransformInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1021(SdkValueConverter.toChcTransmissionInfo(info), value);
                    if (transformInfo == null) {
                        transformInfo = new TransformInfo();
                    }

                    SdkValueConverter.copyTransformInfo(transformInfo, value);
                }
            }
        }
    }

    public void parseRtcm3DataType1022(TransmissionInfo info, TransformInfo transformInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    CHC_TransformInfo value = new CHC_TransformInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1022(SdkValueConverter.toChcTransmissionInfo(info), value);
                    if (transformInfo == null) {
                        transformInfo = new TransformInfo();
                    }

                    SdkValueConverter.copyTransformInfo(transformInfo, value);
                }
            }
        }
    }

    /**
     * Decodes a 1023 message into geoid model data and copies it into the caller's GeoidModelInfo.
     * The one-element singleNum out array that the SDK call receives is never read. The 1024
     * variant mirrors this.
     */
    public void parseRtcm3DataType1023(TransmissionInfo info, GeoidModelInfo geoidModelInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    int[] singleNum = new int[1];
                    CHC_GeoidModelInfo value = new CHC_GeoidModelInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1023(SdkValueConverter.toChcTransmissionInfo(info), singleNum, value);
                    if (geoidModelInfo == null) {
                        geoidModelInfo = new GeoidModelInfo();
                    }
                    SdkValueConverter.copyGeoidModelInfo(geoidModelInfo, value);
                }
            }
        }
    }

    public void parseRtcm3DataType1024(TransmissionInfo info, GeoidModelInfo geoidModelInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    int[] singleNum = new int[1];
                    CHC_GeoidModelInfo value = new CHC_GeoidModelInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1024(SdkValueConverter.toChcTransmissionInfo(info), singleNum, value);
                    if (geoidModelInfo == null) {
                        geoidModelInfo = new GeoidModelInfo();
                    }
                    SdkValueConverter.copyGeoidModelInfo(geoidModelInfo, value);
                }
            }
        }
    }

    /**
     * Decodes a 1025 message into projection parameters and copies them into the caller's
     * ProjectionInfo, discarding singleNum as the geoid parsers do. The 1026 and 1027 variants
     * differ only in which SDK parser runs.
     */
    public void parseRtcm3DataType1025(TransmissionInfo info, ProjectionInfo projectionInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    int[] singleNum = new int[1];
                    CHC_ProjectionInfo value = new CHC_ProjectionInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1025(SdkValueConverter.toChcTransmissionInfo(info), singleNum, value);
                    if (projectionInfo == null) {
                        projectionInfo = new ProjectionInfo();
                    }
                    SdkValueConverter.copyProjectionInfo(projectionInfo, value);
                }
            }
        }
    }

    public void parseRtcm3DataType1026(TransmissionInfo info, ProjectionInfo projectionInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    int[] singleNum = new int[1];
                    CHC_ProjectionInfo value = new CHC_ProjectionInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1026(SdkValueConverter.toChcTransmissionInfo(info), singleNum, value);
                    if (projectionInfo == null) {
                        projectionInfo = new ProjectionInfo();
                    }
                    SdkValueConverter.copyProjectionInfo(projectionInfo, value);
                }
            }
        }
    }

    public void parseRtcm3DataType1027(TransmissionInfo info, ProjectionInfo projectionInfo) {
        if (receiverManager.initialized) {
            CHC_ReceiverRef cr = receiverManager.getReceiverRef();
            synchronized (lock) {
                if (cr != null) {
                    int[] singleNum = new int[1];
                    CHC_ProjectionInfo value = new CHC_ProjectionInfo();
                    CHC_Receiver.CHCParseRTCM3DataType1027(SdkValueConverter.toChcTransmissionInfo(info), singleNum, value);
                    if (projectionInfo == null) {
                        projectionInfo = new ProjectionInfo();
                    }
                    SdkValueConverter.copyProjectionInfo(projectionInfo, value);
                }
            }
        }
    }

    /**
     * The SDK returns four ints through one-element out arrays, and they are packed as [a, b, c,
     * d] in argument order. Returns null when uninitialized or without a receiver reference.
     */
    public int[] getEbubbleMatrix() {
        if (!receiverManager.initialized) {
            return null;
        }
        CHC_ReceiverRef cr = receiverManager.getReceiverRef();
        synchronized (lock) {
            if (cr != null) {
                int[] a = new int[1];
                int[] b = new int[1];
                int[] c = new int[1];
                int[] d = new int[1];
                CHC_Receiver.CHCGetEBubbleMatrix(cr, a, b, c, d);
                int[] matrixValues = new int[4];
                matrixValues[0] = a[0];
                matrixValues[1] = b[0];
                matrixValues[2] = c[0];
                matrixValues[3] = d[0];
                return matrixValues;

            }
        }
        return null;
    }

    /**
     * Count reported by ReceiverWriteProxy.getQueuedCount; cleanWaitCmds calls clear() on the same
     * proxy.
     */
    public int getGnssServerCmdSize() {
        return ReceiverWriteProxy.getInstance().getQueuedCount();
    }

    /**
     * Accepts only the exact strings "zh" and "en". Null, empty, or any other value such as "fr"
     * or "EN" returns false without touching DataRecorder; otherwise the result is whatever
     * DataRecorder.setLanguage returns.
     */
    public boolean setFeature(String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        if (!"zh".equals(language) && !"en".equals(language)) {
            return false;
        }
        return DataRecorder.getInstance().setLanguage(language);
    }

    /**
     * Always returns a new object. The PDA status is always set from ConnectionWatcher; the diff
     * source type is set only when ensureDiffData returns login info.
     */
    public PdaDiffStatus getPdaDiffStatus() {
        PdaDiffStatus status = new PdaDiffStatus();
        status.setEnumPdaDiffStatue(ConnectionWatcher.getInstance().getPdaStatus());
        CorsLoginInfo logInfo = ConnectionWatcher.getInstance().ensureDiffData();
        if (logInfo != null) {
            status.setEnumDiffSourceType(DiffSourceType.toEnumDiffSourceType(logInfo.getDiffSourceType()));
        }
        return status;
    }

    /**
     * Last NetworkStatusResponse payload; null before one arrives or after resetAll.
     */
    public NetworkStatus getCacheNetworkStatus() {
        return networkStatus;
    }

    public void cleanWaitCmds() {
        ReceiverWriteProxy.getInstance().clear();
    }

    /**
     * Unlike several queries above, the reference is fetched inside the lock. The temporary SDK
     * object is released with delete() only after toRadioInfo has produced the value that is
     * returned.
     */
    public RadioInfo getRadioInfo() {
        if (!receiverManager.initialized) {
            return null;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return null;
            }
            CHC_RadioInfo chcRadioInfo = new CHC_RadioInfo();
            CHC_Receiver.CHCGetRadioInfo(cr, chcRadioInfo);
            RadioInfo radioInfo = SdkValueConverter.toRadioInfo(chcRadioInfo);
            chcRadioInfo.delete();
            return radioInfo;
        }
    }

    public boolean isAllowMockLocation() {
        return MockLocationProvider.getInstance().checkMockEnabled();
    }

    /**
     * Issues CHCStartFileRecord with the flag converted to a short, then stores isPatchRecord in
     * startPdaStopAndGo. True means the call was made; the SDK's outcome is not inspected. When
     * uninitialized or without a reference, it returns false and leaves the flag untouched.
     */
    public boolean startFileRecord(boolean isPatchRecord, String fileName) {
        if (!receiverManager.initialized) {
            return false;
        }
        short record = SdkValueConverter.toShort(isPatchRecord);
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            CHC_Receiver.CHCStartFileRecord(cr, record, fileName);
            startPdaStopAndGo = isPatchRecord;
            return true;
        }
    }

    /**
     * The header is converted outside the lock. As with startFileRecord, true only means the write
     * call was issued.
     */
    public boolean writeFileHeader(PpkRecordFileHeaderInfo fileHeaderInfo) {
        if (!receiverManager.initialized) {
            return false;
        }
        CHC_FileRecordFileHeader header = SdkValueConverter.toFileRecordFileHeader(fileHeaderInfo);
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            CHC_Receiver.CHCWriteFileHeader(cr, header);
            return true;
        }
    }

    public boolean isStartPdaStopAndGo() {
        return startPdaStopAndGo;
    }

    /**
     * Value from the most recent PositionCourseReply; 0.0 before one arrives or after resetAll.
     */
    public double getHeightOffset() {
        return heightOffset;
    }

    /**
     * Never null: when uninitialized or without a reference it returns a default-constructed
     * ReceiverMode; otherwise it converts the single out slot filled by CHCGetReceiverMode.
     */
    public ReceiverMode getReceiverMode() {
        if (!receiverManager.initialized) {
            return new ReceiverMode();
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return new ReceiverMode();
            }
            CHC_RECEIVER_MODE[] r_mode = new CHC_RECEIVER_MODE[1];
            CHC_Receiver.CHCGetReceiverMode(cr, r_mode);
            return ReceiverDataConverter.toAppReceiverMode(r_mode[0]);
        }
    }

    /**
     * The boolean capability queries that follow share one shape. A one-element short out array is
     * filled by the SDK and turned into a boolean by SdkValueConverter.toBoolean, and the result
     * is false when uninitialized or without a receiver reference.
     */
    public boolean isSupportedNoneMagnetic() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] value = new short[1];
            CHC_Receiver.CHCGetNoneMagneticSupported(cr, value);
            return SdkValueConverter.toBoolean(value[0]);
        }
    }

    public NoneMagneticSetParams getCacheNoneMagneticSetParams() throws RemoteException {
        return noneMagneticSetParams;
    }

    /**
     * A return code of 5 from CHCGetIsNewWorkModeSupport forces false whatever the out value
     * holds; any other code defers to the flag.
     */
    public boolean getIsSupportNewWorkMode() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] support = new short[1];
            int result = CHC_Receiver.CHCGetIsNewWorkModeSupport(cr, support);
            if (result == 5) {
                return false;
            }
            return SdkValueConverter.toBoolean(support[0]);
        }
    }

    public boolean getIsSupportNewDevInfo() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] support = new short[1];
            CHC_Receiver.CHCGetIsNewDeviceInfoSupport(cr, support);
            return SdkValueConverter.toBoolean(support[0]);
        }
    }

    /**
     * Cached from RECEIVER_ASW_GET_ANTENNA_INFO replies; null until one arrives or after resetAll.
     */
    public AntennaInfo getAntennaInfo() throws RemoteException {
        return antennaInfo;
    }

    /**
     * Starts as an empty BasePower and is replaced by each BasePowerResponse payload or by
     * resetBasePower.
     */
    public BasePower getBasePower() {
        return basePower;
    }

    public BatteryLevelDetail getBatteryLevelDetail() throws RemoteException {
        return batteryLevelDetail;
    }

    /**
     * Last HardwareInfoResponse payload; resetAll does not clear it.
     */
    public HardwareInfo getSystemHardwareInfo() {
        return hardwareInfo;
    }

    /**
     * Richer form of isSupportedNoneMagnetic. It returns the SDK support type converted by
     * NoneMagneticConverter, and falls back to CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT instead of
     * false.
     */
    public EnumNoneMagneticSupportType getSupportedNoneMagnetic() {
        if (!receiverManager.initialized) {
            return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
            }
            CHC_NONE_MAGNETIC_SUPPORT_TYPE[] value = new CHC_NONE_MAGNETIC_SUPPORT_TYPE[1];
            CHC_Receiver.CHCGetNoneMagneticSupportedEx(cr, value);
            return NoneMagneticConverter.toSupportType(value[0]);
        }
    }

    public boolean getSupportedAdapterWorkMode() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetIsAdaptiveWorkModeSupported(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    public boolean isSupportSwasWorkmode() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetIsAdaptiveCorsSupported(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    public boolean isSupportReceiverNet() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetBTNetShareSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    public boolean isSupportFirmwareUpdate() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetIsFirmwareUpdateSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Delegates to DataRecorder's VirtualBoard listener rather than the SDK, returning its
     * getRtkState value. Returns -1 when uninitialized or when no listener is set.
     */
    public int getRtkLibVersionCode() {
        if (!receiverManager.initialized) {
            return -1;
        }
        synchronized (lock) {
            VirtualBoard r = DataRecorder.getInstance().getListener();
            if (r != null) {
                return r.getRtkState();
            }
            return -1;
        }
    }

    /**
     * Returns an empty string under the same conditions that make getRtkLibVersionCode return -1.
     */
    public String getRtkLibVersionName() {
        if (!receiverManager.initialized) {
            return "";
        }
        synchronized (lock) {
            VirtualBoard r = DataRecorder.getInstance().getListener();
            if (r != null) {
                return r.getRtkMessage();
            }
            return "";
        }
    }

    /**
     * Settings reported by the VirtualBoard listener; these are separate from the pdaRtkSettings
     * field that setPdaRtkSettings stores and getPdaRtkSettings returns.
     */
    public PdaRtkSettings getVarRtk() {
        if (!receiverManager.initialized) {
            return null;
        }
        synchronized (lock) {
            VirtualBoard r = DataRecorder.getInstance().getListener();
            if (r != null) {
                return r.getRtkSettings();
            }
            return null;
        }
    }

    /**
     * Returns the raw device code from CHCGetFirmWareDeviceCode without checking it against
     * EnumReceiverSoftWareCode. The UNKNOWN value appears only when the SDK cannot be asked.
     * getReceiveProtocolCode instead returns what DataRecorder stores.
     */
    public int getReceiveProtocolCodeFromReceiver() {
        if (!receiverManager.initialized) {
            return EnumReceiverSoftWareCode.SOFTWARE_TYPE_UNKNOWN.getValue();
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return EnumReceiverSoftWareCode.SOFTWARE_TYPE_UNKNOWN.getValue();
            }
            int[] result = new int[1];
            CHC_Receiver.CHCGetFirmWareDeviceCode(cr, result);
            return result[0];
        }
    }

    public boolean isSupportVrtkPoseExport() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetVrtkPoseExportSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Cached from an expire-date reply; never queried from the SDK here.
     */
    public ExpireDate getVrtkPoseExportExpireDate() {
        return vrtkPoseExportExpireDate;
    }

    /**
     * Prick point and front AR support go through isRtkFunctionSupported with a CHC_RTK_FUNCTION
     * selector rather than a dedicated SDK call.
     */
    public boolean isSupportVrtkPrickPoint() {
        return isRtkFunctionSupported(CHC_RTK_FUNCTION.CHC_FUNC_PRICK_POINT);
    }

    public ExpireDate getVrtkPrickPointExpireDate() {
        return vrtkPrickPointExpireDate;
    }

    public boolean isSupportFrontAr() {
        return isRtkFunctionSupported(CHC_RTK_FUNCTION.CHC_FUNC_FRONT_AR_LOFTING);
    }

    public boolean isSupportBdSixPtSupport() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetBDSixPtSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Any code except SOFTWARE_TYPE_UNKNOWN is stored as its int value in DataRecorder.
     * setReceiveProtocolCode writes the same slot from a raw int.
     */
    public boolean setReceiveSoftWareCode(EnumReceiverSoftWareCode receiverSoftWareCode) {
        if (receiverSoftWareCode == EnumReceiverSoftWareCode.SOFTWARE_TYPE_UNKNOWN) {
            return false;
        }
        DataRecorder.getInstance().setSoftwareCode(receiverSoftWareCode.getValue());
        return true;
    }

    public boolean isSupportCorsSolvingStateDiagnos() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetSolvingStateDiagnosisSupported(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * The header is converted before locking. True is returned after the lock is released and
     * reports only that the SDK call was made.
     */
    public boolean startDiagnonsisDataFileRecord(PpkRecordFileHeaderInfo fileHeaderInfo, String fileName) {
        if (!receiverManager.initialized) {
            return false;
        }
        CHC_FileRecordFileHeader header = SdkValueConverter.toFileRecordFileHeader(fileHeaderInfo);
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            CHC_Receiver.CHCStartDiagnonsisDataFileRecord(cr, fileName, header);
        }
        return true;
    }

    public boolean stopDiagnonsisDataFileRecord() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            CHC_Receiver.CHCStopDiagnonsisDataFileRecord(cr);
        }
        return true;
    }

    /**
     * Accepts positive codes only: 0 or -3 return false, while 7 is passed to setSoftwareCode.
     */
    public boolean setReceiveProtocolCode(int recvProtocolCode) {
        if (recvProtocolCode <= 0) {
            return false;
        }
        DataRecorder.getInstance().setSoftwareCode(recvProtocolCode);
        return true;
    }

    public int getReceiveProtocolCode() {
        return DataRecorder.getInstance().getSoftwareCode();
    }

    /**
     * Replaces the stored settings object with the one given; null is rejected so the field stays
     * non-null. The EmptyMessage is posted on GnssToolApp.BUS only when DataRecorder is
     * initialized, so before that the new settings are stored with no notification.
     */
    public boolean setPdaRtkSettings(PdaRtkSettings pdaRtkSettings) {
        if (pdaRtkSettings == null) {
            return false;
        }
        this.pdaRtkSettings = pdaRtkSettings;
        if (DataRecorder.getInstance().initialized) {
            GnssToolApp.BUS.post(new EmptyMessage());
        }
        return true;
    }

    public PdaRtkSettings getPdaRtkSettings() throws RemoteException {
        return pdaRtkSettings;
    }

    /**
     * Only fix-accuracy modes 0 and 1 count as valid; for example, 2 or -1 give false.
     */
    public boolean isFixAccModeValid() {
        byte accMode = pdaRtkSettings.getFixAccMode();
        return accMode == 0 || accMode == 1;
    }

    /**
     * When the device's only RTK library is PDA_B560, a caller's false is overridden to true. That
     * check takes DataRecorder's lock on its own and finishes before this method's synchronized
     * block, so the two acquisitions here happen one after the other, not nested.
     */
    public void setUseRtkLib(boolean useRtkLib) {
        if (!receiverManager.initialized) {
            return;
        }
        if (isSupportPdaRtkB560Only()) {
            useRtkLib = true;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return;
            }
            CHC_Receiver.CHCSetUseRTKlib(cr, SdkValueConverter.toShort(useRtkLib));
        }
    }

    /**
     * True when the SDK reports at least one RTK library. A null list, meaning uninitialized or no
     * reference, counts as none.
     */
    public boolean isSupportPdaRtk() throws RemoteException {
        List<CHC_RTKLIB_ENUM> rtkLibList = getSupportedRtklibList();
        return (rtkLibList != null) && (!rtkLibList.isEmpty());
    }

    public boolean isSupportPdaRtkUnicode() {
        List<CHC_RTKLIB_ENUM> rtkLibList = getSupportedRtklibList();
        if (rtkLibList == null || rtkLibList.isEmpty()) {
            return false;
        }
        return rtkLibList.contains(CHC_RTKLIB_ENUM.PDA_UNICODE);
    }

    /**
     * True only for a list of exactly one element equal to PDA_B560. [PDA_B560] gives true,
     * [PDA_B560, PDA_UNICODE] gives false, and an empty or null list gives false.
     */
    public boolean isSupportPdaRtkB560Only() {
        List<CHC_RTKLIB_ENUM> rtkLibList = getSupportedRtklibList();
        if (rtkLibList == null || rtkLibList.isEmpty()) {
            return false;
        }
        if (rtkLibList.size() > 1) {
            return false;
        }
        return rtkLibList.contains(CHC_RTKLIB_ENUM.PDA_B560);
    }

    /**
     * Reads up to three library slots from CHCGetDeviceSupportRtklibList and keeps the non-null
     * ones in slot order. Null means the SDK could not be asked; an empty list means it reported
     * nothing.
     */
    @Nullable
    private List<CHC_RTKLIB_ENUM> getSupportedRtklibList() {
        if (!DataRecorder.getInstance().initialized) {
            return null;
        }
        synchronized (DataRecorder.getInstance().getLock()) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return null;
            }
            CHC_RTKLIB_ENUM[] chcrtklibEnums = new CHC_RTKLIB_ENUM[3];
            CHC_Receiver.CHCGetDeviceSupportRtklibList(cr, chcrtklibEnums);
            List<CHC_RTKLIB_ENUM> rtkLibList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                CHC_RTKLIB_ENUM rlt = chcrtklibEnums[i];
                if (rlt != null) {
                    rtkLibList.add(rlt);
                }
            }
            return rtkLibList;
        }
    }

    public boolean isSupportRtkTimeOut() {
        if (!DataRecorder.getInstance().initialized) {
            return false;
        }
        synchronized (DataRecorder.getInstance().getLock()) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetIsRtkTimeoutSupported(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Shared check for CHC_RTK_FUNCTION capabilities: passes the selector to
     * CHCGetRtkFunctionSupport and converts the returned short flag.
     */
    private boolean isRtkFunctionSupported(@android.support.annotation.NonNull CHC_RTK_FUNCTION rtkFunction) {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetRtkFunctionSupport(cr, rtkFunction, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Indexed by camera: entry 0 is read by getCameraParam, 1 by getFrontCameraParam and 2 by
     * getFrontHighQualityCameraParam. Each CameraParamArrayResponse replaces the whole array on
     * the main thread.
     */
    private CameraParam[] cameraParams;

    /**
     * Null when no array has arrived or it is empty.
     */
    public CameraParam getCameraParam() {
        if (cameraParams != null && cameraParams.length >= 1) {
            return cameraParams[0];
        }
        return null;
    }

    private CameraResolution cameraResolution;

    public CameraResolution getCameraResolution() {
        return cameraResolution;
    }

    public NoneMagneticTiltInfo getNoneMagneticTiltInfo() throws RemoteException {
        return noneMagneticTiltInfo;
    }

    /**
     * False when no tilt info has arrived; otherwise the info's own availability flag.
     */
    public boolean isNoneMagneticTiltAvailable() {
        if (noneMagneticTiltInfo == null) {
            return false;
        }

        return noneMagneticTiltInfo.isAvailable();
    }

    public boolean isSupportAr() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetARSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Answered from the SDK's video-measuring support flag.
     */
    public boolean isSupportVrtk() throws RemoteException {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] supported = new short[1];
            CHC_Receiver.CHCGetVideoMeasuringSupport(cr, supported);
            return SdkValueConverter.toBoolean(supported[0]);
        }
    }

    /**
     * Needs at least two entries. With a two-element array this returns entry 1, while
     * getFrontHighQualityCameraParam still returns null.
     */
    public CameraParam getFrontCameraParam() {
        if (cameraParams != null && cameraParams.length >= 2) {
            return cameraParams[1];
        }
        return null;
    }

    private CameraResolution frontCameraResolution;

    /**
     * Set by CameraResolutionResponse events whose index is 1; indexes 0 and 2 fill the other two
     * resolution fields.
     */
    public CameraResolution getFrontCameraResolution() {
        return frontCameraResolution;
    }

    public CameraParam getFrontHighQualityCameraParam() {
        if (cameraParams != null && cameraParams.length >= 3) {
            return cameraParams[2];
        }
        return null;
    }

    private CameraResolution frontHighCameraResolution;

    public CameraResolution getFrontHighQualityCameraResolution() {
        return frontHighCameraResolution;
    }

    public boolean isSupportWorkModeReply() {
        if (!receiverManager.initialized) {
            return false;
        }
        synchronized (lock) {
            CHC_ReceiverRef cr = DataRecorder.getInstance().getReceiverRef();
            if (cr == null) {
                return false;
            }
            short[] support = new short[1];
            CHC_Receiver.CHCGetNewWorkModeResponseSupport(cr, support);
            return SdkValueConverter.toBoolean(support[0]);
        }
    }

    /**
     * Prefers the RTK device expire date cached from an EXPIREDATE_EX reply; without one it falls
     * back to the date inside receiverInfo, and returns null if neither exists. Always null while
     * uninitialized, even if a cached date is present.
     */
    public ExpireDate getExpireDate() {
        if (!receiverManager.initialized) {
            return null;
        }
        if (expireDate != null) {
            return expireDate;
        }
        if (receiverInfo == null) {
            return null;
        }
        return receiverInfo.getExpireDate();
    }

    /**
     * A null or empty list returns false and leaves DataRecorder's limits unchanged.
     */
    public boolean setReceiveDeviceLimit(List<DeviceLimit> deviceLimitList) {
        if (deviceLimitList == null || deviceLimitList.size() <= 0) {
            return false;
        }
        DataRecorder.getInstance().setDeviceLimits(deviceLimitList);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return getInstance();
    }

    /**
     * Returns the cache to its starting values: nullable fields become null, holder objects get
     * fresh instances, the masks go to 0 and the battery level goes back to RBL_UNKNOWN.
     * pdaRtkSettings, dataFrequency and hardwareInfo keep their values. Because
     * noneMagneticSetParams becomes null, the next NoneMagneticSetResponse is treated as the first
     * again.
     */
    public void resetAll() {
        receiverInfo = null;
        time = null;
        gga = null;
        modemDialStatus = new ModemDialStatus();
        gnssConfigList = new GnssDataConfigList();
        fileRecordInfo = new FileRecordInfo();
        fileRecordStatus = null;
        elevMask = 0;
        pdopMask = 0;
        receiverBatteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
        batteryLevelDetail = new BatteryLevelDetail();
        networkStatus = null;
        startPdaStopAndGo = false;
        // Clears the list in place instead of replacing it, so any other holder of the same
        // reference also sees it empty.
        satelliteInfos.clear();
        heightOffset = 0.0;
        noneMagneticSetParams = null;
        noneMagneticTiltInfo = null;
        nmeaDatas = null;
        antennaInfo = null;
        basePower = new BasePower();
        cameraParams = null;
        frontCameraResolution = null;
        frontHighCameraResolution = null;
        cameraResolution = null;
        expireDate = null;
        vrtkPoseExportExpireDate = null;
        vrtkPrickPointExpireDate = null;
    }

    /**
     * Discards only the base power reading and leaves the rest of the cache as it is.
     */
    public void resetBasePower() {
        basePower = new BasePower();
    }

    public void setTime(@Nullable Time time) {
        this.time = time;
    }

    /**
     * An unknown expiry counts as not expired: a null date returns false.
     */
    public boolean isExpired() {
        ExpireDate expireDate = getExpireDate();
        if (expireDate == null) {
            return false;
        }
        return expireDate.getEnumExpireStatus() == EnumExpireStatus.EXPIRED;
    }

    /**
     * Handles two command replies: antenna info, and expire dates routed by function type into one
     * of three fields. Other commands, other function types and payloads of an unexpected subclass
     * are ignored. Exceptions are logged instead of escaping to the bus.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverCommandSource response) {
        try {
            switch (response.getCommand()) {
                case RECEIVER_ASW_GET_ANTENNA_INFO:
                    if (response instanceof AntennaInfoResponse) {
                        antennaInfo = ((AntennaInfoResponse) response).getAntennaInfo();
                    }
                    break;
                case RECEIVER_ASW_GET_EXPIREDATE_EX:
                    if (response instanceof ExpireDateQueryReply) {
                        ExpireDate exp = ((ExpireDateQueryReply) response).getExpireDate();
                        // Switching on a null function type would throw; the exception is caught
                        // and logged below and no field changes.
                        switch (exp.getFunctionType()) {
                            case FUNCTION_RTK_DEVICE:
                                expireDate = exp;
                                break;
                            case FUNCTION_VRTK_POSE_EXPORT:
                                vrtkPoseExportExpireDate = exp;
                                break;
                            case FUNCTION_VRTK_PRICK_POINT:
                                vrtkPrickPointExpireDate = exp;
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Both values come from one reply. If reading the position fails, neither field changes,
     * because heightOffset is read only after time has been stored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionCourseReply response) {
        try {
            time = response.getPosition().getTime();
            heightOffset = response.getValue();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawDataResponse response) {
        try {
            gga = response.getRawData();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusReply response) {
        try {
            modemDialStatus = response.getModemDialStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Keeps only configs for the IO id that ReceiverSettings selects at the time of the reply;
     * replies for other ports are dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GnssDataConfigListResponse response) {
        try {
            EnumGnssIoId gnssIoId = ReceiverSettings.getGnssIoId();
            if (response.getGnssDataConfigs().getGnssIoId() == gnssIoId) {
                gnssConfigList = response.getGnssDataConfigs();
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Stored as a new DataFrequency built from the reply's value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyReply response) {
        try {
            dataFrequency = new DataFrequency(response.getDataFrequency());
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordInfoReply response) {
        try {
            fileRecordInfo = response.getFileRecordInfo();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordStatusReply response) {
        try {
            fileRecordStatus = response.getFileRecordStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Every IntValueResponse on the bus is taken as the elevation mask, and every CountResponse
     * below as the PDOP mask; the event type alone decides which field is written.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IntValueResponse response) {
        try {
            elevMask = response.getIntValue();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CountResponse response) {
        try {
            pdopMask = response.getCount();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Every ValueResponse overwrites the battery level, whatever command produced it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ValueResponse response) {
        try {
            receiverBatteryLevel = response.getValue();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NetworkStatusResponse response) {
        try {
            networkStatus = response.getNetworkStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * When DeviceUtils reports satellite info disabled, the previous list is kept, not cleared.
     * Otherwise the field is pointed at the list returned by the holder.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteListHolder response) {
        if (!DeviceUtils.isSatelliteInfoEnabled()) {
            return;
        }
        try {
            satelliteInfos = response.getSatellites();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * A tilt-start command is posted only for the first non-null settings seen since construction
     * or resetAll, and only if their control status is on; it carries their antenna height and
     * frequency. Later replies only replace the cache, so if the first settings had control off, a
     * later reply with control on posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetResponse response) {
        NoneMagneticSetParams params = response.getNoneMagneticSet();
        if (params == null) {
            return;
        }
        if (noneMagneticSetParams == null) {
            // 首次收到无磁设置且控制开启时，发送启动倾斜命令
            if (params.isControlStatus()) {
                NoneMagneticTiltStartInfo startInfo = new NoneMagneticTiltStartInfo();
                startInfo.setAntennaHeight(params.getAntennaHeight());
                startInfo.setFrequency(params.getFrequency());
                GnssToolApp.BUS.post(new TiltStartCommand(
                        EnumReceiverCmd.RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT,
                        startInfo)
                );
            }
        }
        noneMagneticSetParams = response.getNoneMagneticSet();
    }

    /**
     * Runs on the main thread, unlike most handlers. A null payload leaves the previous tilt info
     * in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoneMagneticTiltResponse response) {
        NoneMagneticTiltInfo noneMagneticTiltInfo = response.getNoneMagneticTilt();
        if (noneMagneticTiltInfo == null) {
            return;
        }
        this.noneMagneticTiltInfo = noneMagneticTiltInfo;
    }

    /**
     * Skipped when the payload is null or when its IO id differs from the one ReceiverSettings
     * currently selects.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NmeaDataExReply response) {
        NmeaDataEx nmeaDataEx = response.getNmeaDataEx();
        if (nmeaDataEx == null) {
            return;
        }

        if (ReceiverSettings.getGnssIoId() != nmeaDataEx.getGnssIoId()) {
            return;
        }
        nmeaDatas = nmeaDataEx.getNmeaDatas();
    }

    /**
     * Not wrapped in try or null-checked: whatever the reply returns, including null, becomes the
     * value getBasePower hands out.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerResponse response) {
        basePower = response.getBasePower();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BatteryLevelResponse response) {
        try {
            batteryLevelDetail = response.getBatteryLevelDetail();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(HardwareInfoResponse response) {
        try {
            hardwareInfo = response.getHardwareInfo();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Stores the whole array first, then logs each entry's index, port, intrinsic values and
     * rotation matrix under the "ar__" tag. isSupportVrtk runs once per entry for the log line and
     * takes the SDK lock on the main thread; its declared RemoteException is the one caught here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraParamArrayResponse response) {
        CameraParam[] params = cameraParams = response.getCameraParams();
        try {
            for (CameraParam param : params) {
                Log.d("ar__", "camera index =  " + param.getIndex());
                Log.d("ar__", "is support Vrtk " + isSupportVrtk() + ", port " + param.getDataPort());
                Log.d("ar__", "camera inner param (fx, fy, f, u0, v0) = " + param.getFx() + "," + param.getFy() + "," + param.getF() + "," + param.getX0() + ", " + param.getY0());
                Log.d("ar__", "camera matrix (r11, r12...r33) = " + param.getR11() + "," + param.getR12() + "," + param.getR13() + "," + param.getR21() + ", " + param.getR22() + ", "
                        + param.getR23() + ", " + param.getR31() + ", " + param.getR32() + ", " + param.getR33());
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The resolution's index selects the field: 0 fills cameraResolution, 1 frontCameraResolution
     * and 2 frontHighCameraResolution. Any other index is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraResolutionResponse response) {
        CameraResolution resolution = response.getCameraResolution();
        if (resolution.getIndex() == 0) {
            cameraResolution = resolution;
        } else if (resolution.getIndex() == 1) {
            frontCameraResolution = resolution;
        } else if (resolution.getIndex() == 2) {
            frontHighCameraResolution = resolution;
        }
        Log.d("ar__", "camera resolution w = " + resolution.getWidthPixel() + ", h = " + resolution.getHeightPixel() + ", index = " + resolution.getIndex());
    }

    /**
     * Latest NMEA data for the active IO id; null until a matching NmeaDataExReply arrives or
     * after resetAll.
     */
    public NmeaData[] getNmeaDatas() {
        return nmeaDatas;
    }

    /**
     * Package-private; returns the held list itself rather than a copy.
     */
    ArrayList<SatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }

}
