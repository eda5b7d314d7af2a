/*
 * Owns the active diff client and the stored login data, and drives a state machine of OFF,
 * LOGINING, LOGOUT and LOGINED from bus events. login tears down the old client, builds a new one
 * through DiffSourceFactory and calls connect. The client later posts EnabledTarget, whose handler
 * either marks the session LOGINED, sends the current GGA and saves the config, or tears
 * everything down and flags a reconnect. A daemon timer retries login every 10 s while a reconnect
 * is flagged and no session is up. GGA from RawDataResponse events flows through sendGga into the
 * client, and BytesCommand sizes feed the traffic counter.
 */
package com.cyroto.gnssserver.diff.client;

import android.os.RemoteException;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EmptyPayload;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.FlagHandlerPair;
import com.cyroto.gnssserver.bus.NamedResult;
import com.cyroto.gnssserver.bus.TextPayload;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.config.SettingsManager;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.diff.error.ResultCallback;
import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.gnss.data.diff.CmccDiffAccount;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * The single instance registers itself on GnssToolApp.BUS and GnssService.BUS in its constructor,
 * so it receives events from its first use onward; GnssService.onCreate creates it.
 */
public class ConnectionWatcher {

    private static volatile ConnectionWatcher instance;
    /**
     * True between a successful EnabledTarget and the next teardown; while it is true,
     * BytesCommand sizes are counted and the timer makes no retry.
     */
    private boolean enabled = false;
    // 差分账号确认信息
    private CorsLoginInfo diffData = new CorsLoginInfo();

    /**
     * Counts the bytes of BytesCommand events seen while enabled, and formatTraffic renders this
     * total.
     */
    private int receivedBytes = 0; // 接收差分数据多少字节

    public enum ConnectState {
        OFF,
        LOGINING,
        LOGOUT,
        LOGINED
    }

    /**
     * LOGINING and LOGINED make the timer skip its retry, and OFF makes logout return early.
     */
    private ConnectState state = ConnectState.OFF;

    private volatile DiffConnection diffClient = null;

    /**
     * Resets the retry state and starts the reconnect timer; getInstance runs this at most once,
     * inside its double-checked lock.
     */
    private ConnectionWatcher() {
        new GprsInfo();
        new CorsInfo();
        diffClient = null;
        needsReconnect = false;
        retryCount = 0;
        GnssToolApp.BUS.register(this);
        // The receiver posts its GGA (RawDataResponse) on GnssService.BUS.
        GnssService.BUS.register(this);
        scheduleReconnectTimer();
    }

    public static ConnectionWatcher getInstance() {
        if (instance == null) {
            synchronized (ConnectionWatcher.class) {
                if (instance == null) {
                    instance = new ConnectionWatcher();
                }
            }
        }

        return instance;
    }

    /**
     * login sets this flag, and so does a failed EnabledTarget while logging in or logged in; a
     * successful EnabledTarget or a logout clears it, and the timer retries only while it is set.
     */
    private boolean needsReconnect = false;
    private int retryCount = 0;

    private void resetRetry() {
        needsReconnect = false;
        retryCount = 0;
    }

    private void markReconnect() {
        needsReconnect = true;
    }

    private Timer reconnectTimer;

    private void scheduleReconnectTimer() {
        resetRetry();
        // As a daemon timer it does not keep the process alive; it first runs 5000 ms after
        // creation and then every 10 000 ms.
        reconnectTimer = new Timer("--The timing to login cors again！--", true);// 自动登录定时器
        reconnectTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    // No retry is made while an attempt is running or a session is up.
                    if (state == ConnectState.LOGINING) {
                        return;
                    }
                    if (state == ConnectState.LOGINED) {
                        return;
                    }
                    // Retries with the last stored login data, and because login sets
                    // needsReconnect again, a failing source is retried every 10 s until logout or
                    // success.
                    if (!enabled && needsReconnect) {
                        login(ConnectionWatcher.getInstance().diffData);
                        retryCount++;
                    }
                } catch (Exception ex) {
                    LogWrapper.printException(ex);
                }
            }
        }, 5000, 1000 * 10);
    }

    /**
     * Clears enabled first, then disconnects and drops the client, and zeroing the counter also
     * posts the traffic text.
     */
    private void disconnectAndReset() {
        setEnabled(false);
        DiffConnection client = diffClient;
        if (client != null) {
            client.disConnect();
        }
        diffClient = null;
        setReceivedBytes(0);
    }

    /**
     * The state becomes LOGOUT and a reconnect is flagged before any check, so even an early
     * failure here is retried by the timer with the stored data.
     */
    public boolean login(CorsLoginInfo diffData) {
        state = ConnectState.LOGOUT;
        markReconnect();

        if (diffData == null) {
            GnssToolApp.BUS.post(new EnabledTarget(false));
            return false;
        }

        // Records that login should happen automatically; logout(true) turns this off.
        SettingsManager.getInstance().setAutoDiffLogin(true);

        this.diffData = diffData;

        ReceiverSnStore.getInstance().saveReceiverSn();

        // The previous client is disconnected before the new one is created, so at most one client
        // is held.
        disconnectAndReset();
        DiffConnection client = DiffSourceFactory.create(diffData.getDiffSourceType());
        diffClient = client;
        if (client == null) {
            GnssToolApp.BUS.post(new EnabledTarget(false));
            return false;
        }
        // LOGINING blocks the timer until the client posts its EnabledTarget, and the return value
        // is the client's connect result.
        state = ConnectState.LOGINING;
        return client.connect();
    }

    public void logout() {
        logout(true);
    }

    /**
     * isActive true marks a user-driven logout, which also turns auto login off; both forms drop
     * any pending retries.
     */
    public void logout(boolean isActive) {
        if (isActive) {
            SettingsManager.getInstance().setAutoDiffLogin(false);
        }

        resetRetry();
        // Nothing to tear down when the state is already OFF.
        if (state == ConnectState.OFF) {
            return;
        }
        state = ConnectState.LOGOUT;

        disconnectAndReset();

        // The serial link is closed only when the receiver does not use a local port connection,
        // and the receiver's connection state is then reported as 1 or 0.
        if (!ReceiverSettings.usesLocalPortConnect()) {
            SerialPortConnection.getInstance().disconnect();
        }

        boolean isConnected = ReceiverConnectManager.getInstance().isConnected();
        GnssService.BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(), isConnected ? 1 : 0, null));
    }


    /**
     * Passes data to the client's queue, and does nothing when there is no client or no data.
     */
    public void sendData(byte[] data) {
        DiffConnection client = diffClient;
        if (client == null) return;
        if (data == null) return;
        client.sendData(data);
    }

    public boolean isConnected() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onStatusChanged(ResultCallback errorInfo) {

    }

    /**
     * Fills in empty Qx and CMCC account objects so that saveConfig and CmccDiffClient.connect can
     * read them without null checks; it changes the stored object itself and returns it.
     */
    public CorsLoginInfo ensureDiffData() {
        if (diffData.getQxDiffInfo() == null) {
            diffData.setQxDiffInfo(new QxDiffInfo());
        }
        if (diffData.getCmccDiffAccount() == null) {
            diffData.setCmccDiffAccount(new CmccDiffAccount());
        }
        return diffData;
    }

    /**
     * No client, or a client that is not an AbstractDiffClient, reports UN_LOGIN.
     */
    public EnumPdaDiffStatus getPdaStatus() {
        DiffConnection client = diffClient;
        if (client instanceof AbstractDiffClient) {
            return ((AbstractDiffClient) client).getEnumPdaDiffStatus();
        }
        return EnumPdaDiffStatus.UN_LOGIN;
    }

    public void setReceivedBytes(int data) {
        receivedBytes = data;
        // Every set posts the new traffic text; addReceivedBytes does not, and the BytesCommand
        // handler posts after calling it.
        GnssToolApp.BUS.post(new TextPayload(formatTraffic()));
    }

    public void addReceivedBytes(int size) {
        receivedBytes += size;
    }

    /**
     * Example: 500 gives 500B; 1536 gives 1536 / 1024.0 = 1.5 with a K suffix; 3145728 gives 3.0
     * with an M suffix, each number passed to ResourceUtils.formatDouble with 2.
     */
    public String formatTraffic() {
        try {
            if (receivedBytes >= 1024) {
                if (receivedBytes >= 1024 * 1024) {
                    double bytes = (receivedBytes / 1024.0) / 1024.0;
                    return ResourceUtils.formatDouble(bytes, 2) + "M";
                }
                double bytes = receivedBytes / 1024.0;
                return ResourceUtils.formatDouble(bytes, 2) + "K";
            } else {
                return receivedBytes + "B";
            }
        } catch (Exception ex) {
            LogWrapper.printException(ex);
            return "0B";
        }
    }

    /**
     * Serialises the stored login data as a DIFFDATAINFO XML document and writes it to the CORS
     * config path, replacing that file; it runs after each successful login.
     */
    public void saveConfig() {
        //1. check path
        String corsPath = AssetPaths.getCorsConfigPath();
        // The parent directory is created only when the file does not exist yet, and the method
        // returns if that fails.
        if (!FileUtils.exists(corsPath)) {
            File config = new File(corsPath);
            File dir = config.getParentFile();
            FileUtils.ensureDir(dir.getPath());
            if (!FileUtils.ensureDir(dir.getPath())) return;
        }

        // Makes sure the Qx and CMCC objects exist, since their getters are read below.
        diffData = ensureDiffData();

        StringWriter writer = new StringWriter();

        try {
            XmlPullParserFactory pullfactory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = pullfactory.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "DIFFDATAINFO");
            serializer.startTag("", "EmDiffSourceType");
            serializer.text("" + diffData.getDiffSourceType().getCode());
            serializer.endTag("", "EmDiffSourceType");
            serializer.startTag("", "IP");
            serializer.text(diffData.getAddressInfo().getIp());
            serializer.endTag("", "IP");
            serializer.startTag("", "Port");
            serializer.text(String.valueOf(diffData.getAddressInfo().getPort()));
            serializer.endTag("", "Port");
            serializer.startTag("", "UserName");
            serializer.text(diffData.getUserName());
            serializer.endTag("", "UserName");
            serializer.startTag("", "Password");
            serializer.text(diffData.getPassword());
            serializer.endTag("", "Password");
            serializer.startTag("", "SourcePoint");
            serializer.text(diffData.getMountPoint());
            serializer.endTag("", "SourcePoint");
            // 差分及接收机相关选择
            serializer.startTag("", "DiffType");
            serializer.text(diffData.getHost());
            serializer.endTag("", "DiffType");
            serializer.startTag("", "BaseId");
            serializer.text(diffData.getPortText());
            serializer.endTag("", "BaseId");
            //Qx相关
            serializer.startTag("", "DeviceType");
            serializer.text(diffData.getQxDiffInfo().getDeviceType());
            serializer.endTag("", "DeviceType");
            serializer.startTag("", "DeviceSn");
            serializer.text(diffData.getQxDiffInfo().getDeviceId());
            serializer.endTag("", "DeviceSn");
            serializer.startTag("", "AppKey");
            serializer.text(diffData.getQxDiffInfo().getAppKey());
            serializer.endTag("", "AppKey");
            serializer.startTag("", "AppSecret");
            serializer.text(diffData.getQxDiffInfo().getAppSecret());
            serializer.endTag("", "AppSecret");
            //中移动相关配置
            serializer.startTag("", "CmccId");
            // A null CMCC id or serial is written as an empty element instead of passing null to
            // text().
            if (diffData.getCmccDiffAccount().getId() != null) {
                serializer.text(diffData.getCmccDiffAccount().getId());
            } else {
                serializer.text("");
            }
            serializer.endTag("", "CmccId");
            serializer.startTag("", "CmccReceiverSn");
            if (diffData.getCmccDiffAccount().getSn() != null) {
                serializer.text(diffData.getCmccDiffAccount().getSn());
            } else {
                serializer.text("");
            }
            serializer.endTag("", "CmccReceiverSn");
            serializer.startTag("", "CmccCoor");
            serializer.text(diffData.getCmccDiffAccount().getCoor() + "");
            serializer.endTag("", "CmccCoor");
            //中移动相关配置结束

            serializer.endTag("", "DIFFDATAINFO");
            serializer.endDocument();

            FileOutputStream outputStream = new FileOutputStream(corsPath);
            try {
                outputStream.write(writer.toString().getBytes());
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }
    }

    /**
     * Every raw receiver response is offered as GGA to the active client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final RawDataResponse data) {
        sendGga(data.getRawData());
    }

    /**
     * The client's getGGACmd picks or converts the GGA bytes, which AbstractDiffClient returns
     * unchanged, before they join its send queue.
     */
    void sendGga(byte[] data) {
        if (data == null) return;
        DiffConnection client = diffClient;
        if (client == null) return;

        byte[] ggaData = client.getGGACmd(data);
        sendData(ggaData);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BytesCommand data) {
        // Bytes are counted only while enabled, but the traffic text is posted on every event.
        if (enabled) {
            addReceivedBytes(data.getBytes().length);
        }
        GnssToolApp.BUS.post(new TextPayload(formatTraffic()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FlagHandlerPair event) {
        // flag true logs in with the carried data; false logs out as a user action and then sets
        // OFF, overriding the LOGOUT that logout left.
        if (event.isFlag()) {
            login(event.getHandler());
        } else {
            logout();
            state = ConnectState.OFF;
        }
    }


    /**
     * Runs on the main thread, and this is where the client's login result becomes the watcher's
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledTarget event) {
        if (event.isEnabled()) {
            // On success, pending retries are cleared and the receiver's current GGA is sent at
            // once, so the client does not wait for the next raw response.
            resetRetry();
            try {
                byte[] data = ReceiverController.getInstance().getGga();
                sendGga(data);
            } catch (RemoteException ex) {
                LogWrapper.printException(ex);
            }
            state = ConnectState.LOGINED;
            // Reports the connection type with result 2 on success, against 1 or 0 on teardown.
            GnssService.BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(),
                    2, null));
            saveConfig();
        } else {
            // A drop during an attempt or an active session flags a reconnect; from LOGOUT it is
            // not set here, although login will usually have set it already.
            if (state == ConnectState.LOGINING || state == ConnectState.LOGINED) {
                markReconnect();
            }
            state = ConnectState.LOGOUT;
            disconnectAndReset();

            if (!ReceiverSettings.usesLocalPortConnect()) {
                SerialPortConnection.getInstance().disconnect();
            }

            boolean isConnected = ReceiverConnectManager.getInstance().isConnected();
            GnssService.BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(), isConnected ? 1 : 0, null));
        }

        // enabled takes the event's value only after the branch above has run.
        setEnabled(event.isEnabled());

        onStatusChanged(event.getTarget());
        // An EmptyPayload follows every result, whether success or failure.
        GnssToolApp.BUS.post(new EmptyPayload());

        LogWrapper.i("diff connect status = " + event.isEnabled());
    }

}
