/*
 * Runs one session of the native receiver SDK. initSdk builds the native receiver handle for a
 * device and sends its init commands. receiveData then queues raw bytes for a ParseThread, which
 * feeds them to the SDK and turns parsed messages into position, satellite and DOP events on
 * GnssService.BUS. Every command the SDK produces leaves through handleCommands to
 * ReceiverWriteProxy. The parse thread, the keep-alive timer and uninitSdk use the handle only
 * under the lock from getLock. Parsed values collect in gnssInfo and are copied into
 * gnssInfoSnapshot, which is posted only while its hRMS is at most 20.
 */
package com.cyroto.gnssserver.receiver;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chc.gnss.sdk.CHC_CMD;
import com.chc.gnss.sdk.CHC_CMDRef;
import com.chc.gnss.sdk.CHC_COMMUNICATION_TYPE;
import com.chc.gnss.sdk.CHC_Course;
import com.chc.gnss.sdk.CHC_DeviceLimit;
import com.chc.gnss.sdk.CHC_DopsInfo;
import com.chc.gnss.sdk.CHC_MESSAGE_TYPE;
import com.chc.gnss.sdk.CHC_MessageInfo;
import com.chc.gnss.sdk.CHC_OEM_TYPE;
import com.chc.gnss.sdk.CHC_Position;
import com.chc.gnss.sdk.CHC_RECEIVER_TYPE;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.chc.gnss.sdk.CHC_SOLVE_STATUS;
import com.chc.gnss.sdk.CHC_SatelliteInfo;
import com.chc.gnss.sdk.CHC_SatelliteInfoArray;
import com.chc.gnss.sdk.CHC_SatelliteNumber;
import com.chc.gnss.sdk.CHC_SatellitePosition;
import com.chc.gnss.sdk.CHC_Time;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.EmFuncCfg;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.ConnectionStateChecker;
import com.cyroto.gnssserver.bus.EmptyMessage;
import com.cyroto.gnssserver.bus.GnssInfoHolder;
import com.cyroto.gnssserver.bus.LabelHolder;
import com.cyroto.gnssserver.bus.NamedResult;
import com.cyroto.gnssserver.bus.TextHolder;
import com.cyroto.gnssserver.bus.event.FrequencyCommand;
import com.cyroto.gnssserver.bus.event.DataFrequencyCommand2;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.event.DopsInfoResponse;
import com.cyroto.gnssserver.event.IndexResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.event.SatelliteInfoArrayResponse;
import com.cyroto.gnssserver.event.SatelliteNumberResponse;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.convert.SdkValueConverter;
import com.cyroto.gnssserver.receiver.rtk.RtkConfig;
import com.cyroto.gnssserver.receiver.rtk.TiltCache;
import com.cyroto.gnssserver.receiver.rtk.VirtualBoard;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.debug.DebugHelper;
import com.cyroto.gnssserver.debug.Debugger;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DeviceLimit;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverSoftWareCode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.ReceiverWriteProxy;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.FileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataRecorder {
    /**
     * Assigned only in getInstance, on the first call.
     */
    private static volatile DataRecorder instance = null;

    private DataRecorder() {
        GnssToolApp.BUS.register(this);
        // The connect and disconnect holders (LabelHolder, TextHolder) arrive on the service bus.
        GnssService.BUS.register(this);
        language = EmFuncCfg.EN_FEATURES_HCC.isEnable() ? "en" : "zh";
    }

    /**
     * The outer check skips locking once the instance exists. The second check inside the class
     * lock keeps two racing first callers from building two instances and registering twice on the
     * bus.
     */
    public static DataRecorder getInstance() {
        if (instance == null) {
            synchronized (DataRecorder.class) {
                if (instance == null) {
                    instance = new DataRecorder();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------------
    // Receiver state
    // ------------------------------------------------------------------------
    public boolean initialized = false;
    /**
     * Defaults that uninitSdk restores; initSdk overwrites both from the DeviceInfo before
     * building the native handle.
     */
    private CHC_RECEIVER_TYPE receiverType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    private CHC_OEM_TYPE oemType = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;

    // ------------------------------------------------------------------------
    // Runtime state
    // ------------------------------------------------------------------------
    private final Object mLock = new Object();
    /**
     * Created in initSdk or createReceiverRef, and deleted and nulled in uninitSdk under mLock,
     * which is why code on other threads re-checks it for null inside the lock.
     */
    private CHC_ReceiverRef receiverRef;
    /**
     * Device from the last initSdk; the keep-alive task skips LOCAL devices, and handleMessage
     * reads its protocol after the deferred connect.
     */
    private DeviceInfo deviceInfo;
    /**
     * Working copy filled field by field by updatePosition, updateSatellites and the DOP branch of
     * handleMessage; the bus handlers and the no-data timeout replace it with a fresh object,
     * dropping everything accumulated.
     */
    GnssInfo gnssInfo = new GnssInfo();
    /**
     * Reused on every publish, so a subscriber that keeps the posted reference sees it overwritten
     * by later values.
     */
    GnssInfo gnssInfoSnapshot = new GnssInfo();

    /**
     * Matches the dash-joined string updatePosition builds; because the separators are literals,
     * numeric parts parse even without zero padding.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    /**
     * Last successfully parsed time; when a parse fails it keeps this value, so gnssInfo.time
     * repeats the previous timestamp.
     */
    Date positionTime = new Date();

    // ------------------------------------------------------------------------
    // Background tasks
    // ------------------------------------------------------------------------
    public ParseThread parseThread;
    /**
     * Owned by startKeepAlive and stopKeepAlive; after uninitSdk its task returns early because
     * initialized is false.
     */
    private Timer keepAliveTimer;
    /**
     * Cleared only by stopKeepAlive; while false, askForMoreData does nothing, whether called from
     * the timer or from receiveData.
     */
    private boolean keepAliveRunning = true;
    /**
     * Starting at the threshold means the first chunk pushes the count past it and the second call
     * already sends a request. Example: a first chunk of 100 bytes gives 8350, so the next call
     * resets to 0 and asks for more.
     */
    private int receivedBytes = 8250;

    // ------------------------------------------------------------------------
    // Listener
    // ------------------------------------------------------------------------
    @Nullable
    public VirtualBoard listener;

    /**
     * Time of the last parsed message in ms; resetTimeout places it 10 s ahead to give a new
     * session extra grace.
     */
    private long lastDataTime;
    /**
     * parseReceiverData publishes only while this is set and clears it after 10 s without a parsed
     * message.
     */
    private boolean solving = false;

    /**
     * Handed to the SDK during initSdk, so a change takes effect only at the next initialization.
     */
    private int softwareCode = EnumReceiverSoftWareCode.SOFTWARE_TYPE_CYROTO.getValue();
    /**
     * Pushed into the fresh native handle one entry at a time during initSdk; setDeviceLimits
     * stores the caller's list reference itself.
     */
    private List<DeviceLimit> deviceLimits = new ArrayList<>();
    @NonNull
    private String language;
    private String featurePath;

    // ========================================================================
    // Init/Uninit
    // ========================================================================

    private void releaseAll() {
        // Resets the command handler, data dispatcher and RTCM parser singletons before a new
        // handle is built.
        ReceiverCommandHandler.getInstance().reset();
        ReceiverDataDispatcher.getInstance().reset();
        RtcmV3Parser.getInstance().reset();
    }

    private void resetDebugRecords() {
        // Debug recordings restart only while the debugger is active.
        if (!Debugger.getInstance().isDebugging())
            return;
        DebugHelper.getInstance().getReceiverReadRecord().restart();
        DebugHelper.getInstance().getReceiverWriteRecord().restart();
        DebugHelper.getInstance().getReceiverDiffRecord().restart();
    }

    /**
     * Early failures (missing feature asset, SDK rejecting the init command, exception around it)
     * return false with initialized false; only an exception elsewhere reaches the trailing
     * uninitSdk. On success the init commands are already written, device settings applied, the
     * timeout armed and the keep-alive timer restarted.
     */
    public boolean initSdk(DeviceInfo info) {
        try {
            // When already initialized, the previous handle is deleted and the parse thread
            // stopped before a new handle is built.
            if (initialized) {
                uninitSdk();
            }
            releaseAll();
            resetDebugRecords();

            deviceInfo = info;
            CHC_RECEIVER_TYPE myReceiverType = SdkValueConverter.toReceiverType(info);
            receiverType = myReceiverType;
            CHC_OEM_TYPE myOemType = SdkValueConverter.toOemType(info);
            oemType = myOemType;

            final String mFeaturePath = getFeaturePath();
            // The native handle is built from this asset path, so a missing file ends
            // initialization before anything is sent to the receiver.
            if (!FileUtils.exists(mFeaturePath)) {
                ReceiverLogger.logError("---feature not exist----");
                return false;
            }

            // Cleared before the first command of this session goes through it.
            ReceiverWriteProxy.getInstance().clear();

            Bx2DeviceConfigurer.getInstance().applyDeviceInfo(deviceInfo);

            // init receiver
            receiverRef = new CHC_ReceiverRef(mFeaturePath, myReceiverType, myOemType);
            final CHC_CMDRef cmd = new CHC_CMDRef();

            // The software code and each connection limit are set on the fresh handle before any
            // init command is requested from it.
            CHC_Receiver.CHCSetSoftWareDeviceCode(receiverRef, softwareCode);

            for (DeviceLimit dl : deviceLimits) {
                CHC_DeviceLimit limit = SdkValueConverter.toNativeDeviceLimit(dl);
                CHC_Receiver.CHCSetSingleDeviceConnectLimit(receiverRef, limit);
            }

            try {
                // Direct types get one init-receiver command, where any non-zero result is
                // failure. Other types are switched to indirect communication and only open the
                // connection, where only a negative result is failure. Their receiver init comes
                // later in handleMessage, on a system message with bit 12 set.
                if (SdkValueConverter.isDirectReceiverType(myReceiverType)) {
                    if (CHC_Receiver.CHCGetCmdInitReceiver(receiverRef, cmd) != 0) {
                        cmd.delete();
                        releaseReceiverRef();
                        return false;
                    }
                } else {
                    CHC_Receiver.CHCGetCmdUpdateCommunicationType(receiverRef, CHC_COMMUNICATION_TYPE.CHC_COMMUNICATION_TYPE_INDIRECT, cmd);
                    if (CHC_Receiver.CHCGetCmdInitConnection(receiverRef, cmd) < 0) {
                        cmd.delete();
                        ReceiverLogger.logError("---InitConnection failed----");
                        releaseReceiverRef();
                        return false;
                    }
                }
            } catch (Exception e) {
                // The command holder is released with delete() on every exit path, including this
                // one.
                cmd.delete();
                ReceiverLogger.logError("initSdk: Exception");
                releaseReceiverRef();
                ReceiverLogger.logException(e);
                return false;
            }

            // Commands are written before initialized flips to true, and receiveData ignores
            // incoming bytes until it does.
            handleCommands(cmd.getCmds());
            cmd.delete();
            initialized = true;

            // The timeout and keep-alive start last, so their first checks see a fully set up
            // session.
            DeviceSettingsApplier.getInstance().applyDeviceInfo(deviceInfo);
            resetTimeout();
            startKeepAlive();
            return true;
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
        // Reached only after an unexpected exception; uninitSdk does nothing unless initialized
        // was already set, so a handle built by this call is released here.
        uninitSdk();
        releaseReceiverRef();
        return false;
    }

    /**
     * Deletes the native handle, if any, under mLock, so no parse or keep-alive call is using it.
     */
    private void releaseReceiverRef() {
        synchronized (getLock()) {
            if (receiverRef != null) {
                receiverRef.delete();
                receiverRef = null;
            }
        }
    }

    /**
     * Clearing initialized first makes the parse thread drop incoming chunks and the keep-alive
     * task return early.
     */
    public void uninitSdk() {
        try {
            if (!initialized) {
                return;
            }

            initialized = false;
            // The listener and native handle are released under the same lock the parse and
            // keep-alive paths hold, so none of their native calls can be using the handle while
            // it is deleted.
            synchronized (getLock()) {
                clearListener();
                releaseReceiverRef();
            }

            receiverType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
            oemType = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;

            // The stopped thread exits after its current pass; receiveData starts a new one once
            // data arrives after the next initSdk.
            if (parseThread != null && parseThread.isAlive()) {
                parseThread.stopThread();
                parseThread = null;
            }
            setSolving(false);

            ReceiverLogger.logDebug("uninit SDK");
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    // ========================================================================
    // Getters
    // ========================================================================
    public boolean hasListener() {
        return listener != null;
    }

    public CHC_RECEIVER_TYPE getReceiverType() {
        return receiverType;
    }

    /**
     * Recomputed from language on every call with a case-insensitive compare; any value other than
     * "en" selects the default asset.
     */
    public String getFeaturePath() {
        if ("en".equalsIgnoreCase(language)) {
            featurePath = AssetPaths.getFeaturesEnPath();
        } else {
            featurePath = AssetPaths.getFeaturesPath();
        }
        return featurePath;
    }


    /**
     * Accepts exactly "zh" or "en", case-sensitive; anything else, including null or empty,
     * returns false and leaves the language alone. The existing handle is not rebuilt, so the new
     * asset applies from the next initSdk.
     */
    public boolean setLanguage(String lg) {
        if (TextUtils.isEmpty(lg)) {
            return false;
        }
        if ("zh".equals(lg)) {
            language = "zh";
            return true;
        }
        if ("en".equals(lg)) {
            language = "en";
            return true;
        }
        return false;
    }

    /**
     * The same monitor the parse thread, keep-alive task and uninitSdk hold around native calls on
     * the handle.
     */
    public Object getLock() {
        return mLock;
    }

    public CHC_ReceiverRef getReceiverRef() {
        return receiverRef;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Uses the default feature asset and default types regardless of language or device, and
     * leaves initialized untouched, so receiveData keeps ignoring data.
     */
    public void createReceiverRef() {
        receiverRef = new CHC_ReceiverRef(AssetPaths.getFeaturesPath(),
                CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA, CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO);
    }

    // ========================================================================
    // Data flow
    // ========================================================================
    /**
     * Queues raw bytes received from the receiver for parsing.
     */
    public void receiveData(byte[] bytes) {
        try {
            if (bytes == null) {
                return;
            }
            if (!initialized) {
                return;
            }

            // A call that finds the count past 8250 resets it and asks for more data instead of
            // counting its own bytes. Example: count 8200 plus a 100-byte chunk gives 8300; the
            // next call resets to 0, sends the request, and its bytes go uncounted.
            if (receivedBytes > 8250) {
                receivedBytes = 0;
                askForMoreData();
            } else {
                receivedBytes += bytes.length;
            }

            // The parse thread starts on demand and is replaced whenever it has died, for example
            // after parseReceiverData threw.
            if (parseThread == null || !parseThread.isAlive()) {
                LogWrapper.d("threadParseData err");

                parseThread = new ParseThread("---ThreadParseData---", true);
                parseThread.start();
            }

            // The array is queued by reference, so the SDK later reads whatever it holds at that
            // time.
            parseThread.enqueue(bytes);
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }


    public void setSoftwareCode(int code) {
        softwareCode = code;
    }

    public int getSoftwareCode() {
        return softwareCode;
    }

    public void setDeviceLimits(List<DeviceLimit> deviceLimits) {
        this.deviceLimits = deviceLimits;
    }

    /**
     * Set solving state; downstream SDK dispatch can be gated based on this.
     */
    public void setSolving(boolean solving) {
        this.solving = solving;
    }

    /**
     * While ReceiverController.isExpired returns true, position updates in handleMessage and
     * publishing in parseReceiverData are skipped.
     */
    boolean isSolverBusy() {
        return ReceiverController.getInstance().isExpired();
    }

    private void resetTimeout() {
        // Placing the timestamp 10 s ahead means the 10 s no-data check first trips 20 s after
        // init. Example: init at t=0 gives lastDataTime 10000, and the check fires once the clock
        // passes 20000 ms with nothing parsed.
        lastDataTime = System.currentTimeMillis() + 10000;
        setSolving(true);
    }

    // ========================================================================
    // Background tasks
    // ========================================================================

    /**
     * Start keep-alive periodic requests.
     */
    public void startKeepAlive() {
        keepAliveRunning = true;
        // Cancelling any earlier timer first means repeated calls leave a single timer; the first
        // round runs 10 s after this call, then every 10 s.
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }

        keepAliveTimer = new Timer("--Keeplive of SDK！--", true);
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Each round holds the lock so uninitSdk cannot delete the handle mid-round;
                    // askForMoreData takes the same lock again, which Java monitors allow.
                    synchronized (getLock()) {
                        if (!initialized || receiverType == null
                                || receiverRef == null) {
                            return;
                        }

                        if (deviceInfo == null) {
                            return;
                        }

                        if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
                            return;
                        }

                        askForMoreData();

                        // These calls only post request events; the actual commands are built by
                        // whichever subscriber handles ReceiverCommand.
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
                        // Status polling
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_BATTERYLIFE));

                        // File record status
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_PARAM));

                        queryPosDataFrequency();
                        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_ELEVMASK));

                        // The magnetic query is sent only when ReceiverController reports support
                        // for it.
                        if (ReceiverController.getInstance().isSupportedNoneMagnetic()) {
                            queryNoneMagnetic();
                        }
                        BasePowerMonitor.getInstance().requestBasePowerIfDue();
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 1000 * 10, 1000 * 10);
    }

    public void queryNoneMagnetic() {
        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_NONE_MAGNETIC_SET_PARAMS));
    }


    /**
     * Stop keep-alive periodic requests.
     */
    public void stopKeepAlive() {
        // Besides stopping the timer, clearing the flag turns askForMoreData into a no-op until
        // startKeepAlive runs again.
        keepAliveRunning = false;
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
    }

    /**
     * Acts only for one receiver type and while keep-alive is running; the SDK builds the request
     * and handleCommands writes it out.
     */
    private void askForMoreData() {
        if (receiverType != CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC) {
            return;
        }

        if (!keepAliveRunning)
            return;

        synchronized (getLock()) {
            final CHC_CMDRef cmd = new CHC_CMDRef();
            CHC_Receiver.CHCAskForMoreData(receiverRef, (short) 1, cmd);
            handleCommands(cmd.getCmds());
            cmd.delete();
        }
    }

    /**
     * Single consumer of the byte queue that receiveData fills: each pass feeds every queued chunk
     * to the SDK, runs parseReceiverData once, then sleeps 100 ms.
     */
    public class ParseThread extends Thread {
        /**
         * Touched only inside synchronized(queue) blocks, so enqueue and the drain step never
         * interleave.
         */
        final Vector<byte[]> queue = new Vector<>();
        /**
         * Checked while draining and after each sleep, so the thread exits within one pass after
         * stopThread.
         */
        private boolean running = true;

        public ParseThread(String name, boolean daemon) {
            super(name);
            setDaemon(daemon);
        }

        public void enqueue(byte[] data) {
            synchronized (queue) {
                queue.add(data);
            }
        }

        public void stopThread() {
            running = false;
        }

        @Override
        public void run() {
            // If the priority cannot be raised the thread exits at once, and receiveData starts a
            // new one on its next call.
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            } catch (Exception e) {
                LogWrapper.printException(e);
                return;
            }

            try {
                while (true) {
                    // feed all queued data to the SDK
                    while (running) {
                        byte[] result;
                        synchronized (queue) {
                            if (queue.size() <= 0) {
                                break;
                            }
                            result = queue.remove(0);
                        }

                        // After stopThread the dequeued chunk is discarded and the while condition
                        // ends the drain.
                        if (!running || result == null) {
                            continue;
                        }
                        // handle data
                        if (initialized) {
                            // Chunks dequeued while not initialized are dropped, not kept for a
                            // later session.
                            try {
                                synchronized (getLock()) {
                                    if (receiverRef != null) {
                                        CHC_Receiver.CHCReceiveData(receiverRef, result);
                                    }
                                }
                            } catch (Exception e) {
                                LogWrapper.e("ThreadParseData:CHCReceiveData" + e.getMessage());
                                LogWrapper.printException(e);
                            }
                        }
                    }

                    try {
                        // An exception here ends the thread; receiveData recreates it when the
                        // next chunk arrives.
                        parseReceiverData();
                    } catch (Exception e) {
                        LogWrapper.e("ReceiverManager ThreadParseData:CHCParseData err");
                        LogWrapper.printException(e);
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                    if (!running)
                        return;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            }
        }

    }

    // ========================================================================
    // Parsing and dispatching
    // ========================================================================
    private void parseReceiverData() {
        // Nothing is parsed or published for the CONNECTION_DEMON connection type.
        if (ReceiverSettings.getConnectionType() == ConnectionType.CONNECTION_DEMON) {
            return;
        }

        // After 10 s with nothing parsed, solving is cleared, the working GnssInfo reset and a
        // NamedResult with the connection type name and 10 posted. lastDataTime is not advanced
        // here, so this repeats on every pass until data returns.
        if (System.currentTimeMillis() - lastDataTime > 10000) {
            setSolving(false);
            resetGnssInfo();
            GnssService.BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(), 10, null));
            LogWrapper.d("Wait 10 seconds, there is no data！");
        }

        // parse receiver data
        synchronized (mLock) {
            // Drains every message the SDK has ready; re-checking initialized each time lets a
            // concurrent uninitSdk end the loop between messages.
            while (initialized && receiverRef != null
                    && CHC_Receiver.CHCParseData(receiverRef) > 0) {
                readMessageInfo();
                setSolving(true);
                lastDataTime = System.currentTimeMillis();
            }
        }
        // Publishing runs on every pass while data flows, even with no new message, so subscribers
        // get the latest snapshot about every 100 ms.
        if (!initialized)
            return;
        if (!solving)
            return;

        if (isSolverBusy()) {
            return;
        }
        publishGnssInfo();
    }

    /**
     * Called from parseReceiverData inside the lock; the message holder is released after
     * handling.
     */
    private void readMessageInfo() {
        final CHC_MessageInfo msg = new CHC_MessageInfo();
        CHC_Receiver.CHCGetMessageInfo(receiverRef, msg);
        handleMessage(msg);
        msg.delete();
    }


    /**
     * Any EmptyMessage refreshes the RTK configuration on the bus's background thread instead of
     * the poster's.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EmptyMessage message) {
        try {
            RtkConfig.refreshRtkConfig();
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    /**
     * A connect event starts from an empty GnssInfo and a reset ReceiverController; a disconnect
     * changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionStateChecker checker) {
        if (checker.isConnected()) {
            gnssInfo = new GnssInfo();
            ReceiverController.getInstance().resetAll();
        }
    }

    /**
     * Any LabelHolder or TextHolder resets the same state, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelHolder list) {
        gnssInfo = new GnssInfo();
        ReceiverController.getInstance().resetAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder text) {
        gnssInfo = new GnssInfo();
        ReceiverController.getInstance().resetAll();
    }


    /**
     * Called once per successful deferred connect from handleMessage: init tasks run first, then
     * the queries and the 1 Hz output requests are posted.
     */
    private void queryReceiverInfo() {
        ConfigTaskRunner.getInstance().runInitTasks();

        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
        GnssToolApp.BUS.post(new FrequencyCommand(EnumReceiverCmd.RECEIVER_CMD_SET_EBUBBLE_DATA,
                EnumDataFrequency.DATA_FREQUENCY_1HZ));
        GnssToolApp.BUS.post(new DataFrequencyCommand2(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA,
                EnumDataFrequency.DATA_FREQUENCY_1HZ));

        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
        queryNoneMagnetic();

        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_RECEIVER_MODE));
        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_BASE_POWER));
        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_ELEC_FENCE_INFO));
    }

    private void queryPosDataFrequency() {
        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY));
    }

    public void notifyConnected() {
        ReceiverCommandHandler.getInstance().queryMasksDelayed();
    }

    /**
     * Handle message from receiver
     */
    public void handleMessage(@NonNull CHC_MessageInfo msg) {
        // A zero flag or an unknown type means nothing to handle, and the dispatcher is skipped
        // too.
        long flag = msg.getUlmsg();
        if (flag == 0)
            return;
        if (msg.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN) {
            return;
        }

        // handle init operate response
        final CHC_RECEIVER_TYPE myReceiverType = receiverType;
        // For non-direct types, a system message with bit 12 after initSdk runs the deferred
        // receiver init. A non-zero result reports failure to ReceiverConnectManager and returns
        // without dispatching. Success reports the connection, writes the commands, fetches time
        // and info for SMART_RTK and GNSS_RTK devices, then posts the receiver queries.
        if (msg.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_SYSTEM &&
                (flag & (1 << 12)) != 0 && initialized
                && myReceiverType != null
                && !SdkValueConverter.isDirectReceiverType(myReceiverType)) {

            final CHC_CMDRef cmdRef = new CHC_CMDRef();
            int itype = CHC_Receiver.CHCGetCmdInitReceiver(receiverRef, cmdRef);
            if (itype != 0) {
                cmdRef.delete();
                ReceiverConnectManager.getInstance().onProtocolConnectResult(false);
                ReceiverLogger.logError("--sdk init failed--   " + itype);
                return;
            }
            ReceiverLogger.logInfo("--sdk init succeed--");

            ReceiverConnectManager.getInstance().onProtocolConnectResult(true);

            handleCommands(cmdRef.getCmds());
            cmdRef.delete();
            if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.SMART_RTK
                    || deviceInfo.getDevProtocol() == EnumDeviceProtocol.GNSS_RTK) {
                ReceiverDataDispatcher.getInstance().fetchCurrentTime();
                ReceiverDataDispatcher.getInstance().fetchReceiverInfo();
            }

            queryReceiverInfo();
            notifyConnected();
        }

        // A GNSS_NEW message with bit 12 asks the attached virtual board, if any, for its outputs.
        if (msg.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS_NEW && (flag & (1 << 12)) != 0) {
            final VirtualBoard board = listener;
            if (board != null) {
                board.requestOutputs();
            }
        }

        // Within a GNSS message the bits are handled in order: 11 satellites, 9 position, 10 DOPs.
        if (msg.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS) {
            // handle satellite message
            if ((flag & (1 << 11)) != 0) {
                updateSatellites();
            }

            // handle pos message
            if ((flag & (1 << 9)) != 0) {
                // Returning here also skips the DOP branch and the dispatcher for this message.
                if (isSolverBusy()) {
                    return;
                }
                updatePosition();
            }

            // handle dops message
            if ((flag & (1 << 10)) != 0) {
                // DOPs go both to the bus and into the working GnssInfo; publishGnssInfo zeroes
                // them again when there is no solution.
                CHC_DopsInfo nativeDops = new CHC_DopsInfo();
                CHC_Receiver.CHCGetGNSSDops(receiverRef, nativeDops);
                DopsInfo myDops = SdkValueConverter.toDopsInfo(nativeDops);
                GnssService.BUS.post(new DopsInfoResponse(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA, myDops));
                gnssInfo.hDop = nativeDops.getHDop();
                gnssInfo.pDop = nativeDops.getPDop();
                gnssInfo.vDop = nativeDops.getVDop();
                nativeDops.delete();
            }
        }
        // Every message that reaches this point is passed on with its raw flag after the branches
        // above.
        ReceiverDataDispatcher.getInstance().dispatch(msg.getMsgType(), flag);
    }

    /**
     * Update position, course and speed from receiver
     */
    private void updatePosition() {
        // Position, course and azimuth come from one SDK call; the azimuth comes back through a
        // one-element array.
        final CHC_Position position = new CHC_Position();
        final CHC_Course course = new CHC_Course();
        final float azimuthTmp[] = new float[1];
        CHC_Receiver.CHCGetOffsetPositionEx(receiverRef, position, course,
                azimuthTmp);
        PositionInfo positionInfo = SdkValueConverter.toPositionInfo(position);
        Course courseInfo = SdkValueConverter.toCourse(course);

        // With a board attached, handleSolveStatus can veto the update, returning before anything
        // is posted or stored; otherwise the position also feeds TiltCache when the controller
        // supports it.
        if (hasListener()) {
            if (!handleSolveStatus(positionInfo.getSatellitePosition().getEnumSolveStatus())) {
                position.delete();
                course.delete();
                return;
            }
            if (ReceiverController.getInstance().isSupportPdaRtkUnicode()) {
                TiltCache.getInstance().onPosition(positionInfo);
            }
        }

        GnssService.BUS.post(new PositionCourseReply(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA,
                positionInfo, courseInfo, azimuthTmp[0]));

        final CHC_SatellitePosition satellitePos = position.getPos();
        CHC_SOLVE_STATUS solveStatus = position.getPos().getSolveStatus();

        // The SDK gives latitude in X and longitude in Y in radians, so both are converted to
        // degrees; Z is kept as is. Example: X of 0.5236 becomes about 30.0 degrees.
        gnssInfo.longitude = Math.toDegrees(satellitePos.getPos().getY());
        gnssInfo.latitude = Math.toDegrees(satellitePos.getPos().getX());
        gnssInfo.altitude = satellitePos.getPos().getZ();

        gnssInfo.posType = SdkValueConverter.toSolveStatus(solveStatus).getValue();
        gnssInfo.hRMS = position.getPrecision().getHpre();
        gnssInfo.vRMS = position.getPrecision().getVpre();
        gnssInfo.diffAge = position.getDiffAge();
        final CHC_Time postime = position.getTime();
        // The dash-joined, unpadded fields match timeFormat; parsing uses the default time zone,
        // and gnssInfo.time ends up as epoch milliseconds in a string.
        final String postimeStr = (postime.getYear() + "-"
                + postime.getMonth() + "-"
                + postime.getDay() + "-"
                + postime.getHour() + "-"
                + postime.getMin() + "-" + postime.getSec());
        try {
            timeFormat.setTimeZone(TimeZone.getDefault());
            positionTime = timeFormat.parse(postimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }
        gnssInfo.time = "" + positionTime.getTime();

        gnssInfo.course = course.getCourse();
        gnssInfo.speed = course.getSpeed();

        // The native time, position and course holders are released before returning.
        postime.delete();
        position.delete();
        course.delete();
    }

    /**
     * Returns false only for SOLVE_STATUS_REQUEST_STAR with a board attached, after asking the
     * board for outputs. Otherwise the SDK's position-to-receiver commands are written with their
     * sleep set to -1 and true is returned. Reading the listener once keeps the check and the call
     * on the same object.
     */
    private boolean handleSolveStatus(@NonNull EnumSolveStatus solveStatus) {
        final VirtualBoard board = listener;
        if (solveStatus == EnumSolveStatus.SOLVE_STATUS_REQUEST_STAR && board != null) {
            board.requestOutputs();
            return false;
        }

        CHC_CMDRef requestPosCmdRef = new CHC_CMDRef();
        CHC_Receiver.CHCGetCmdPositionToReceiver(receiverRef, requestPosCmdRef);
        for (CHC_CMD cmd : requestPosCmdRef.getCmds()) {
            cmd.setSleep(-1);
        }
        DataRecorder.getInstance().handleCommands(requestPosCmdRef.getCmds());
        requestPosCmdRef.delete();
        return true;
    }

    /**
     * Update satelliteNumber and satelliteInfo from receiver
     */
    private void updateSatellites() {
        // 1. all satellite info
        ArrayList<SatelliteInfo> nmeas = ReceiverController.getInstance().getSatelliteInfos();


        // 1.1 constellation
        final int[] constellationTmp = new int[1];
        // The SDK's constellation count, which reportConstellations cross-checks against the
        // arrays read below.
        CHC_Receiver.CHCGetSatelliteConstellations(receiverRef, constellationTmp);
        int constellationNum = constellationTmp[0];

        // 1.2 satellite number
        final CHC_SatelliteNumber numberNative = new CHC_SatelliteNumber();
        CHC_Receiver.CHCGetSatelliteUsedNums(receiverRef, numberNative);
        SatelliteNumber numberData = SdkValueConverter.toSatelliteNumber(numberNative);
        // Totals include the satellites ReceiverController holds. Example: SDK reports 10 seen and
        // 7 used, the controller holds 3 with 2 locked, so 13 and 9 are posted and stored.
        numberData.setSatNum(numberData.getSatNum() + nmeas.size());

        numberData.setSatUsedNum(numberData.getSatUsedNum() + SatelliteUtils.countLockedSatellites(nmeas));

        GnssService.BUS.post(new SatelliteNumberResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM, numberData));

        int staCount = numberData.getSatNum();
        // With no satellites at all, empty results are posted, counts zeroed and the constellation
        // arrays never read.
        if (staCount == 0) {
            gnssInfo.satelliteInfoArrayList = new ArrayList<SatelliteInfo>();
            gnssInfo.staCount = gnssInfo.staUseCount = 0;
            numberNative.delete();

            GnssService.BUS.post(new IndexResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, 0));
            GnssService.BUS.post(new SatelliteInfoArrayResponse(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, new SatelliteInfo[0]));
            return;
        }
        int staUseCount = numberData.getSatUsedNum();

        // Release reference
        numberNative.delete();

        // 1.3 satellites of each constellation
        CHC_SatelliteInfoArray satelliteInfoArray =
                new CHC_SatelliteInfoArray();
        // Arrays are read in a fixed order (GPS, CAMPASE, GALILEO, GLONASS, SBAS, QZSS); the
        // posted list keeps it and appends the controller's satellites last.
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS,
                satelliteInfoArray);
        final CHC_SatelliteInfoArray satelliteInfoArray2 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE,
                satelliteInfoArray2);
        final CHC_SatelliteInfoArray satelliteInfoArray3 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO,
                satelliteInfoArray3);
        final CHC_SatelliteInfoArray satelliteInfoArray4 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS,
                satelliteInfoArray4);
        final CHC_SatelliteInfoArray satelliteInfoArray5 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_SBAS,
                satelliteInfoArray5);

        final CHC_SatelliteInfoArray satelliteInfoArray6 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS,
                satelliteInfoArray6);

        CHC_SatelliteInfo[] staArray = satelliteInfoArray.getItems();

        CHC_SatelliteInfo[] staArray2 = satelliteInfoArray2.getItems();
        CHC_SatelliteInfo[] staArray3 = satelliteInfoArray3.getItems();
        CHC_SatelliteInfo[] staArray4 = satelliteInfoArray4.getItems();
        CHC_SatelliteInfo[] staArray5 = satelliteInfoArray5.getItems();
        CHC_SatelliteInfo[] staArray6 = satelliteInfoArray6.getItems();

        //-----countConstellation
        CHC_SatelliteInfo[][] stas = new CHC_SatelliteInfo[][]{staArray, staArray2, staArray3, staArray4, staArray5, staArray6};
        reportConstellations(constellationNum, stas);
        ArrayList<SatelliteInfo> myStaArray = new ArrayList<SatelliteInfo>();

        // 1.5 add satellite info to list
        for (CHC_SatelliteInfo s : staArray) {
            // Null slots in the SDK arrays are skipped.
            if (s == null) {
                continue;
            }
            SatelliteInfo data = SdkValueConverter.toSatelliteInfo(s);
            myStaArray.add(data);
        }
        for (CHC_SatelliteInfo satelliteInfo : staArray2) {
            if (satelliteInfo == null) {
                continue;
            }
            myStaArray.add(SdkValueConverter.toSatelliteInfo(satelliteInfo));
        }
        for (CHC_SatelliteInfo s : staArray3) {
            if (s == null) {
                continue;
            }
            myStaArray.add(SdkValueConverter.toSatelliteInfo(s));
        }

        for (CHC_SatelliteInfo s : staArray4) {
            if (s == null) {
                continue;
            }
            myStaArray.add(SdkValueConverter.toSatelliteInfo(s));
        }
        for (CHC_SatelliteInfo s : staArray5) {
            if (s == null) {
                continue;
            }
            myStaArray.add(SdkValueConverter.toSatelliteInfo(s));
        }
        for (CHC_SatelliteInfo s : staArray6) {
            if (s == null) {
                continue;
            }
            myStaArray.add(SdkValueConverter.toSatelliteInfo(s));
        }
        // Release satellite info array references
        satelliteInfoArray.delete();
        satelliteInfoArray2.delete();
        satelliteInfoArray3.delete();
        satelliteInfoArray4.delete();
        satelliteInfoArray5.delete();
        satelliteInfoArray6.delete();

        // gnssInfo takes the same list object the controller's satellites are appended to below,
        // so it ends up holding them as well.
        gnssInfo.satelliteInfoArrayList = myStaArray;

        gnssInfo.staUseCount = staUseCount;
        gnssInfo.staCount = staCount;

        if (nmeas.size() > 0) {
            myStaArray.addAll(nmeas);
        }
        if (myStaArray.size() > 0) {
            SatelliteInfo[] satelliteInfos = new SatelliteInfo[myStaArray.size()];
            for (int i = 0; i < myStaArray.size(); i++) {
                satelliteInfos[i] = myStaArray.get(i);
            }
            GnssService.BUS.post(new SatelliteInfoArrayResponse(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, satelliteInfos));
        }
    }

    /**
     * The SDK count is kept whenever it is non-zero, even if it disagrees; only a zero count is
     * replaced by the number of non-empty arrays. Example: SDK 0 with GPS and GLONASS populated
     * posts 2; SDK 3 with two populated arrays posts 3 and logs the mismatch.
     */
    private void reportConstellations(int constellationNum, CHC_SatelliteInfo[]... staArrays) {


        int constellation2 = 0;
        for (CHC_SatelliteInfo[] staArray : staArrays) {
            if (staArray.length > 0) {
                constellation2++;
            }
        }
        if (constellation2 != constellationNum) {
            if (constellationNum == 0) {
                constellationNum = constellation2;
            }
            LogWrapper.d("constellation："
                    + constellationNum + ",constellation2:" + constellation2);
        }
        GnssService.BUS.post(new IndexResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, constellationNum));
    }


    /**
     * Writes each command whose payload has more than one element and returns how many were
     * written; null gives 0. Example: payload lengths 0, 1 and 12 write one command and return 1.
     */
    public int handleCommands(CHC_CMD[] cmds) {
        if (cmds == null)
            return 0;
        int count = 0;
        for (CHC_CMD cmd : cmds) {
            if (cmd.getCmd().length > 1) {
                final DataPacket packet = SdkValueConverter.toDataPacket(cmd);
                dispatchData(packet);
                count++;
            }
        }
        return count;
    }

    /**
     * All outgoing receiver traffic from this class ends up in ReceiverWriteProxy here.
     */
    public void dispatchData(DataPacket data) {
        ReceiverWriteProxy.getInstance().send(data);
    }

    @Nullable
    public VirtualBoard getListener() {
        return listener;
    }

    public void setListener(@NonNull VirtualBoard listener) {
        this.listener = listener;
    }

    /**
     * The board is stopped before the reference is dropped; uninitSdk calls this under the lock.
     */
    public void clearListener() {
        if (listener != null) {
            listener.stopVirtualBoard();
            listener = null;
        }
    }

    /**
     * Called by the no-data timeout, so position, counts and DOPs fall back to the GnssInfo
     * defaults.
     */
    void resetGnssInfo() {
        gnssInfo = new GnssInfo();
    }

    /**
     * After 3 s on its own thread, posts one empty position and course reply, a constellation
     * count of 0 and an empty satellite array; an interrupt during the wait skips all three.
     */
    public void postPlaceholderData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    PositionInfo positionInfo = new PositionInfo();
                    Course course = new Course();
                    GnssService.BUS.post(new PositionCourseReply(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, positionInfo,
                            course, 0.0));
                    GnssService.BUS.post(new IndexResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, 0));
                    GnssService.BUS.post(new SatelliteInfoArrayResponse(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, new SatelliteInfo[0]));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * With SOLVE_STATUS_NONE, DOPs and RMS are zeroed first, so a no-solution state always passes
     * the hRMS check below. Example: a fix with hRMS 25.3 is not posted; the same data with no
     * solution goes out with hRMS 0.
     */
    void publishGnssInfo() {
        EnumSolveStatus solveStatus = EnumSolveStatus.valueOf(gnssInfo.posType);
        if (solveStatus == EnumSolveStatus.SOLVE_STATUS_NONE) {
            gnssInfo.hDop = gnssInfo.vDop = gnssInfo.pDop = gnssInfo.hRMS = gnssInfo.vRMS = 0.0;
        }
        copyGnssInfo();
        if (gnssInfoSnapshot.hRMS <= 20) {
            GnssService.BUS.post(new GnssInfoHolder(gnssInfoSnapshot));
        }
    }

    /**
     * Scalar fields are copied and the satellites go into a new list, so reassigning the working
     * list leaves the snapshot intact; a null working list becomes an empty one, and the
     * SatelliteInfo entries themselves are shared.
     */
    public void copyGnssInfo() {
        gnssInfoSnapshot.latitude = gnssInfo.latitude;
        gnssInfoSnapshot.longitude = gnssInfo.longitude;
        gnssInfoSnapshot.altitude = gnssInfo.altitude;

        gnssInfoSnapshot.east = gnssInfo.east;
        gnssInfoSnapshot.north = gnssInfo.north;
        gnssInfoSnapshot.height = gnssInfo.height;

        gnssInfoSnapshot.hDop = gnssInfo.hDop;
        gnssInfoSnapshot.vDop = gnssInfo.vDop;
        gnssInfoSnapshot.pDop = gnssInfo.pDop;

        gnssInfoSnapshot.hRMS = gnssInfo.hRMS;
        gnssInfoSnapshot.vRMS = gnssInfo.vRMS;
        gnssInfoSnapshot.course = gnssInfo.course;
        gnssInfoSnapshot.speed = gnssInfo.speed;
        gnssInfoSnapshot.posType = gnssInfo.posType;
        gnssInfoSnapshot.staUseCount = gnssInfo.staUseCount;
        gnssInfoSnapshot.staCount = gnssInfo.staCount;
        gnssInfoSnapshot.time = gnssInfo.time;

        gnssInfoSnapshot.diffAge = gnssInfo.diffAge;
        gnssInfoSnapshot.satelliteInfoArrayList = new ArrayList<>();
        if (gnssInfo.satelliteInfoArrayList != null) {
            gnssInfoSnapshot.satelliteInfoArrayList.addAll(gnssInfo.satelliteInfoArrayList);
        }
    }
}
