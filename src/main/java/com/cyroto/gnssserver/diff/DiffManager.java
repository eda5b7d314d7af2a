/*
 * Manages the single connection to a differential-correction source. connect builds a DiffProtocol
 * for the chosen source type, and the result comes back as a DiffConnectEvent on the main thread.
 * That event sets the login state, forwards GGA and, on success, saves the settings to an XML
 * file. A daemon timer retries every ten seconds while a login is requested but neither in
 * progress nor done. GGA events are wrapped by the protocol and sent to the source, and received
 * diff data is counted and published as a formatted byte count. The timer thread, event-bus
 * threads and direct callers all share state, mConnected, mLoginRequested and device.
 */
package com.cyroto.gnssserver.diff;

import android.os.RemoteException;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.AssetPaths;
import com.cyroto.gnssserver.core.device.ReceiverDiffManager;
import com.cyroto.gnssserver.core.remote.RemoteServiceManager;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.event.ConnectStatusEvent;
import com.cyroto.gnssserver.event.DiffByteCountEvent;
import com.cyroto.gnssserver.event.DiffCommandEvent;
import com.cyroto.gnssserver.event.DiffConnectEvent;
import com.cyroto.gnssserver.event.DiffStatusChangedEvent;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.event.nmea.GgaEvent;
import com.cyroto.gnssserver.gnss.data.diff.CmccDiffAccount;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.ReceiverInfo;
import com.cyroto.gnssserver.settings.DiffSettings;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.NumberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 *
 * 差分源连接管理，定时重连并保存差分配置
 *
 */
public class DiffManager {

    /**
     * OFF is the initial state and is set again only after a DiffCommandEvent disconnect. LOGOUT
     * follows a started connect, a failure or a disconnect. LOGINING lasts while the protocol
     * connects, and LOGINED follows a success event.
     */
    public static enum DiffState {
        OFF, LOGINING, LOGOUT, LOGINED
    }

    private static volatile DiffManager instance;
    private DiffDataInfo diffInfo = new DiffDataInfo();
    /**
     * Gates the retry timer and whether received diff bytes are counted; it is set from the
     * connect-result handler and cleared by disconnectProtocol.
     */
    private boolean mConnected = false;

    /**
     * Running byte total shown through formatByteCount; reset to zero each time the protocol is
     * torn down.
     */
    private int receivedBytes = 0;
    private DiffState state = DiffState.OFF;

    private GprsInfo gprsAccount = new GprsInfo();
    private CorsInfo cors = new CorsInfo();

    /**
     * Current protocol for the selected source type; it is null when none is connected and rebuilt
     * on every connect.
     */
    private DiffProtocol device = null;

    /**
     * Construction registers for bus events and starts the retry timer, so the first getInstance
     * call also begins retry checking.
     */
    private DiffManager() {
        GnssToolApp.BUS.register(DiffManager.this);
        startRetryTimer();
    }

    private Timer checkTimer;
    /**
     * Set by connect and by a failure during LOGINING or LOGINED; cleared by a success event or by
     * disconnect. The timer reconnects only while it is true.
     */
    private boolean mLoginRequested = false;
    private int mRetryCount = 0;

    private void resetRetryState() {
        mLoginRequested = false;
        mRetryCount = 0;
    }

    private void requestRetry() {
        mLoginRequested = true;
    }

    private void startRetryTimer() {
        resetRetryState();
        // A daemon timer, so its thread does not keep the process alive.
        checkTimer = new Timer("--The timing to login cors again！--", true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {

                    if (state == DiffState.LOGINING) {// 连接中
                        return;// 避免重复连接
                    }

                    if (state == DiffState.LOGINED) {// 已经登录
                        return;
                    }

                    if (mConnected == false) {
                        if (mLoginRequested) {
                            // Reconnects with the last stored diffInfo. connect moves the state to
                            // LOGINING, so later ticks return early until a result event arrives.
                            DiffManager.this.connect(DiffManager.getInstance().diffInfo);
                            mRetryCount++;
                        }
                    }
                } catch (Exception e) {
                    // Catching everything keeps the task alive, because an exception escaping a
                    // TimerTask would end the Timer's thread.
                    LogWrapper.printException(e);
                }
            }
        };

        // The first check runs at 5 s and the following ones every 10 s, at 15 s, 25 s and so on.
        checkTimer.schedule(task, 5 * 1000, 10 * 1000);
    }

    /**
     * Lazily creates the one shared instance; construction registers it on the bus and starts the
     * timer.
     */
    public static DiffManager getInstance() {
        if (instance == null) {
            synchronized (DiffManager.class) {
                if (instance == null) {
                    instance = new DiffManager();
                }
            }
        }

        return instance;
    }

    /**
     * Clears the connected flag, tears down and drops the protocol, and resets the counter;
     * setByteCount(0) also posts a "0B" byte-count event.
     */
    private void disconnectProtocol() {
        setConnected(false);
        DiffProtocol protocol = device;
        if (protocol != null) {
            protocol.disConnect();
        }

        device = null;
        setByteCount(0);
    }

    /**
     * 登录差分源
     */
    public boolean connect(DiffDataInfo diffInfo) {
        // The retry request is set before the checks below, so even a null diffInfo or unknown
        // type leaves the timer retrying with the last stored diffInfo.
        state = DiffState.LOGOUT;
        requestRetry();
        if (diffInfo == null) {
            GnssToolApp.BUS.post(new DiffConnectEvent(false));
            return false;
        }
        DiffSettings.getInstance().setDiffEnabled(true);
        this.diffInfo = diffInfo;

        // The session and any old protocol are reset before a new protocol is built, so two
        // protocols never stay attached at once.
        DiffSession.getInstance().reset();
        disconnectProtocol();

        // A null result means the factory has no protocol for this source type, which is reported
        // as a failed connect.
        device = DiffProtocolFactory.create(diffInfo.getDiffSourceType());
        if (device == null) {
            GnssToolApp.BUS.post(new DiffConnectEvent(false));
            return false;
        }
        // LOGINING is set just before connecting so timer ticks skip while the attempt runs. The
        // return value only says whether the attempt started; the outcome arrives as a
        // DiffConnectEvent.
        state = DiffState.LOGINING;
        return device.connect();
    }

    /**
     * With canClearConfig false, the diff-enabled setting is kept; retry state is cleared in every
     * case, even when already OFF.
     */
    public void disconnect(boolean canClearConfig) {
        if (canClearConfig) {
            DiffSettings.getInstance().setDiffEnabled(false);
        }

        resetRetryState();

        // From OFF nothing more is torn down; only the setting and the retry flags have changed.
        if (state == DiffState.OFF) {
            return;
        }

        state = DiffState.LOGOUT;

        disconnectProtocol();

        // The receiver's own diff is stopped only when the receiver is not in its diff mode.
        if (false == ReceiverInfo.Companion.isReceiverDiffMode()) {
            ReceiverDiffManager.Companion.getInstance().stopDiff();
        }

        ReceiverConnectManager receiverConnectManager = ReceiverConnectManager.getInstance();
        // Posts status 1 or 0 depending on the receiver connection, while a successful diff login
        // posts 2.
        int receiverStatus = receiverConnectManager.isConnected() ? 1 : 0;
        GnssService.BUS.post(new ConnectStatusEvent(ReceiverInfo.Companion.getReceiverType().name(), receiverStatus, null));
    }

    /**
     * Clears the diff-enabled setting.
     */
    public void disconnect() {
        disconnect(true);
    }

    /**
     * 向差分账户发送数据
     *
     * @param data 需要发送的数据
     */
    public void sendData(byte[] data) {
        // Data is dropped silently when no protocol exists or data is null.
        DiffProtocol protocol = device;
        if (protocol != null && data != null) {
            protocol.sendData(data);
        }
    }

    // 是否连接
    public boolean isConnected() {
        return mConnected;
    }

    public void setConnected(boolean mConnected) {
        this.mConnected = mConnected;
    }

    public void setListener(DiffCallbacks.Listener listener) {
    }

    /**
     * Fills in null QX and CMCC sub-objects on the stored info itself, so callers such as
     * writeDiffConfigXml can dereference them.
     */
    public DiffDataInfo getDiffDataInfo() {
        if (diffInfo.getQxDiffInfo() == null) {
            diffInfo.setQxDiffInfo(new QxDiffInfo());
        }

        if (diffInfo.getCmccDiffAccount() == null) {
            diffInfo.setCmccDiffAccount(new CmccDiffAccount());
        }
        return diffInfo;
    }

    public EnumPdaDiffStatus getPdaDiffStatus() {
        // Returns UN_LOGIN when there is no protocol or it is not a BaseDiffConnection.
        DiffProtocol protocol = device;
        if (protocol instanceof BaseDiffConnection) {
            return ((BaseDiffConnection) protocol).getEnumPdaDiffStatus();
        }
        return EnumPdaDiffStatus.UN_LOGIN;
    }

    /**
     * Unlike addByteCount, this also posts the formatted count on the bus.
     */
    public void setByteCount(int byteCount) {
        receivedBytes = byteCount;
        GnssToolApp.BUS.post(new DiffByteCountEvent(formatByteCount()));
    }

    /**
     * Posts nothing; the caller posts the byte-count event.
     */
    public void addByteCount(int addBytes) {
        receivedBytes += addBytes;
    }

    /**
     * Picks the unit by thresholds. For example, 512 gives "512B", 1536 gives
     * NumberUtils.format(1.5, 2) plus "K", and 2097152 gives the formatted 2.0 plus "M".
     */
    public String formatByteCount() {
        try {
            String sizeText = "0";
            if (receivedBytes >= 1024) {
                if (receivedBytes >= 1024 * 1024) {
                    double size = (1.0 * receivedBytes / 1024 / 1024);
                    sizeText = NumberUtils.format(size, 2) + "M";
                } else {
                    double size = (1.0 * receivedBytes / 1024);
                    sizeText = NumberUtils.format(size, 2) + "K";
                }
            } else {
                sizeText = receivedBytes + "B";
            }
            return sizeText;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        // Reached only when formatting throws.
        return "0B";
    }

    /**
     * 持久化到本地文件
     */
    public void writeDiffConfigXml() {
        // The parent directory is created only when the file is missing; if creation fails,
        // nothing is written.
        String filePath = AssetPaths.getDiffConfigPath();
        if (!FileUtils.isFileExists(filePath)) {//文件不存在
            File parentFile = new File(filePath).getParentFile();
            FileUtils.createDir(parentFile.getPath());
            boolean exists = FileUtils.createDir(parentFile.getPath());
            if (!exists){
                return;
            }
        }

        // Normalizes the QX and CMCC sub-objects so their getters below return non-null objects.
        diffInfo = getDiffDataInfo();
        XmlSerializer serializer = null;
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            serializer = pullFactory.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "DIFFDATAINFO");

            serializer.startTag("", "EmDiffSourceType");
            serializer.text(diffInfo.getDiffSourceType().getValue() + "");
            serializer.endTag("", "EmDiffSourceType");

            serializer.startTag("", "IP");
            serializer.text(diffInfo.getServerInfo().getIp());
            serializer.endTag("", "IP");

            serializer.startTag("", "Port");
            serializer.text(String.valueOf(diffInfo.getServerInfo().getPort()));
            serializer.endTag("", "Port");

            serializer.startTag("", "UserName");
            serializer.text(diffInfo.getUserName());
            serializer.endTag("", "UserName");

            serializer.startTag("", "Password");
            serializer.text(diffInfo.getPassword());
            serializer.endTag("", "Password");

            serializer.startTag("", "SourcePoint");
            serializer.text(diffInfo.getSourcePoint());
            serializer.endTag("", "SourcePoint");

            serializer.startTag("", "DiffType");
            serializer.text(diffInfo.getDiffType());
            serializer.endTag("", "DiffType");

            serializer.startTag("", "BaseId");
            serializer.text(diffInfo.getBaseId());
            serializer.endTag("", "BaseId");

            serializer.startTag("", "DeviceType");
            serializer.text(diffInfo.getQxDiffInfo().getDeviceType());
            serializer.endTag("", "DeviceType");

            serializer.startTag("", "DeviceSn");
            serializer.text(diffInfo.getQxDiffInfo().getDeviceId());
            serializer.endTag("", "DeviceSn");

            serializer.startTag("", "AppKey");
            serializer.text(diffInfo.getQxDiffInfo().getAppKey());
            serializer.endTag("", "AppKey");

            serializer.startTag("", "AppSecret");
            serializer.text(diffInfo.getQxDiffInfo().getAppSecret());
            serializer.endTag("", "AppSecret");

            serializer.startTag("", "CmccId");
            // The CMCC id and serial number fall back to an empty element when null; the other
            // fields are written as returned.
            if (diffInfo.getCmccDiffAccount().getId() != null) {
                serializer.text(diffInfo.getCmccDiffAccount().getId());
            }else {
                serializer.text("");
            }
            serializer.endTag("", "CmccId");

            serializer.startTag("", "CmccReceiverSn");
            if (diffInfo.getCmccDiffAccount().getSn() != null) {
                serializer.text(diffInfo.getCmccDiffAccount().getSn());
            }else {
                serializer.text("");
            }
            serializer.endTag("", "CmccReceiverSn");

            serializer.startTag("", "CmccCoor");
            serializer.text(diffInfo.getCmccDiffAccount().getCoor() + "");
            serializer.endTag("", "CmccCoor");

            serializer.endTag("", "DIFFDATAINFO");
            serializer.endDocument();

            // The whole document is built in memory first, so an exception during serialization
            // leaves the existing file unopened and unchanged.
            OutputStream os = new FileOutputStream(filePath);
            try {
                os.write(writer.toString().getBytes());
            } finally {
                os.close();
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so callers cannot tell whether the file was
            // written.
            e.printStackTrace();
            LogWrapper.printException(e);
        }
    }



    /**
     * Each GGA from the bus is forwarded to the source on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GgaEvent event) {
        sendGga(event.getData());
    }

    /**
     * The protocol wraps the raw GGA into its own command; nothing is sent without a protocol.
     */
    void sendGga(byte[] gga) {
        DiffProtocol protocol = device;
        if (gga != null && protocol != null) {
            sendData(protocol.getGGACmd(gga));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverCmdEvent event) {
        if (mConnected) {
            addByteCount(event.getData().length);
        }
        GnssToolApp.BUS.post(new DiffByteCountEvent(formatByteCount()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DiffCommandEvent event) {
        // Disconnect runs before the state becomes OFF, because disconnect skips its teardown when
        // the state is already OFF.
        if (event.isConnect()) {
            connect(event.getDiffDataInfo());
        } else {
            disconnect();
            state = DiffState.OFF;
        }
    }

    // 主线程回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiffConnectEvent event) {
        if (event.isSuccess()) {
            resetRetryState();
            try {
                // A RemoteException is only logged, and the rest of the success handling still
                // runs.
                sendGga(RemoteServiceManager.getService().getGga());
            } catch (RemoteException e) {
                LogWrapper.printException(e);

            }
            state = DiffState.LOGINED;
            GnssService.BUS.post(new ConnectStatusEvent(ReceiverInfo.Companion.getReceiverType().name(), 2, null));
            writeDiffConfigXml();//保存差分参数到本地

        } else {
            // A retry is requested only when the failure interrupted an active login or dropped an
            // established session; from LOGOUT, the existing flag decides.
            if (state == DiffState.LOGINING || state == DiffState.LOGINED) {
                requestRetry();
            }

            state = DiffState.LOGOUT;

            disconnectProtocol();
            if (false == ReceiverInfo.Companion.isReceiverDiffMode()) {
                ReceiverDiffManager.Companion.getInstance().stopDiff();
            }

            ReceiverConnectManager receiverConnectManager = ReceiverConnectManager.getInstance();
            int receiverStatus = receiverConnectManager.isConnected() ? 1 : 0;
            GnssService.BUS.post(new ConnectStatusEvent(ReceiverInfo.Companion.getReceiverType().name(), receiverStatus, null));
        }

        // On failure disconnectProtocol has already cleared the flag; this line sets it for
        // success.
        setConnected(event.isSuccess());
        // After a failure the protocol was dropped above, so this send does nothing.
        sendGga(event.getGga());
        GnssToolApp.BUS.post(new DiffStatusChangedEvent());
        LogWrapper.i("diff connect status = " + event.isSuccess());
    }
}
