/*
 * Binder-exposed singleton that drives the receiver connection through swappable state handlers. A
 * connect call stores settings from the option, moves to the main thread and asks the current
 * ConnectionEventHandle to act. The handler calls back through ConnectionContext: executeConnect
 * and executeDisConnect reach the connector, setConnectionStatus updates the shared status and
 * notifies listeners, and onNext swaps in the next handler. Connector status events are posted to
 * the main thread before they reach the current handler. Received bytes go to the data recorder
 * and the app bus.
 */
package com.cyroto.gnssserver.sdk.receiver;

import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.ByteArrayHolder;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ReceiverConnectionOption;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectListener;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectManager;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.sdk.receiver.connector.DefaultReceiverConnector;
import com.cyroto.gnssserver.sdk.receiver.connector.ReceiverConnector;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.sdk.receiver.state.ConnectionContext;
import com.cyroto.gnssserver.sdk.receiver.state.ConnectionEventHandle;
import com.cyroto.gnssserver.sdk.receiver.state.UnconnectedHandler;
import com.cyroto.gnssserver.util.HandlerUtils;
import com.cyroto.gnssserver.util.ThreadUtils;
import com.cyroto.gnssserver.util.WifiUtils;

import java.util.EnumSet;

public class ReceiverConnectManager extends IReceiverConnectManager.Stub implements ConnectionContext {

    /**
     * Created eagerly, so the constructor, and with it the first UnconnectedHandler, runs when the
     * class is first loaded.
     */
    private static final ReceiverConnectManager sInstance = new ReceiverConnectManager();

    @NonNull
    private ConnectionEventHandle mCurrentEventHandle;
    @NonNull
    private ConnectionStatus mStatus = new ConnectionStatus();
    private ConnectionListener mConnectCallback;
    private ReceiverConnector mConnector = new DefaultReceiverConnector();

    private ReceiverConnectManager() {

        // Status changes are re-posted through HandlerUtils so handlers only see them via that
        // posted task; received data is handled directly on the calling thread.
        mConnectCallback = new ConnectionListener() {
            @Override
            public void onStatusChanged(@NonNull final EnumConnectionStatus status) {
                try {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ReceiverConnectManager.getInstance().onStateChanged(status);
                            } catch (Exception e) {
                                ReceiverLogger.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    ReceiverLogger.logException(e);
                }
            }

            @Override
            public void onDataReceived(byte[] btMessage) {
                DataRecorder.getInstance().receiveData(btMessage);
                GnssToolApp.BUS.post(new ByteArrayHolder(btMessage));
            }
        };
        // The callback is attached before the first state starts, so no connector event can arrive
        // without a receiver.
        mConnector.setListener(mConnectCallback);
        mCurrentEventHandle = new UnconnectedHandler(this);
        mCurrentEventHandle.start();
    }

    public static ReceiverConnectManager getInstance() {
        return sInstance;
    }

    /**
     * Off the main thread the work is posted and true is returned at once, so the real outcome is
     * returned only when called on the main thread.
     */
    private boolean connect(final boolean isReConnect) {
        if (!ThreadUtils.isMainThread()) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        connectOnMainThread(isReConnect);
                    } catch (Exception e) {
                        ReceiverLogger.logException(e);
                    }
                }
            });
            return true;
        }
        return connectOnMainThread(isReConnect);
    }

    private boolean connectOnMainThread(boolean isReConnect) {
        // When already connected this returns false and leaves the reconnect window untouched.
        if (isConnected())
            return false;

        // A reconnect request opens the five-minute window in ReconnectTimer, while a plain
        // connect closes any window left open.
        if (isReConnect)
            openReconnection();
        else
            closeReconnection();

        return mCurrentEventHandle.connect();
    }

    private void disConnectOnMainThread() {
        // Disconnecting always closes the reconnect window before the current handler is asked to
        // disconnect.
        closeReconnection();
        mCurrentEventHandle.disConnect();
    }

    private void closeReconnection() {
        ReconnectTimer.getInstance().stopWindow();
    }

    private void openReconnection() {
        ReconnectTimer.getInstance().startWindow();
    }

    /**
     * Stores every setting from the option, then looks up the device by product name; if no device
     * is registered, false is returned and nothing is saved.
     */
    private boolean readyParameter(@NonNull final ReceiverConnectionOption option) {

        Position position = new Position(option.getB(), option.getL(), option.getH());
        ReceiverSettings.setPosition(position);

        ReceiverSettings.emProductionName.setValue(option.getProductName());
        // The connection type is stored as its numeric value in string form.
        ReceiverSettings.emCnnType.setValue(option.getConnectionType().getValue() + "");
        WifiUtils wifiUtils = new WifiUtils(GnssToolApp.getInstance().getContext());
        ReceiverSettings.emSelectedWifiSsid.setValue(wifiUtils.getSsidOrEmpty());
        String blueTooth = option.getBluetoothAddress();
        // An empty address is resolved from the Bluetooth name through BluetoothManager.
        if (TextUtils.isEmpty(blueTooth)) {
            blueTooth = BluetoothManager.getInstance().getAddressByName(option.getBluetoothName());
        }
        ReceiverSettings.setSelectedBluetoothMac(blueTooth);
        ReceiverSettings.setSelectedBluetoothName(option.getBluetoothName());
        DeviceInfo deviceInfo = DeviceRegistry.getInstance().findDevice(option.getProductName());
        // Device info is set even when the lookup fails, so a null here clears earlier info, makes
        // ReceiverConnectHelper.isConnectable false and makes connect() reload settings.
        ReceiverSettings.setDeviceInfo(deviceInfo);
        if (null == deviceInfo)
            return false;

        ReceiverSettings.devProtocol.setValue(deviceInfo.getDevProtocol().getValue() + "");
        ReceiverSettings.emCurDev.setValue(option.getProductName());
        // Only the current device setting is persisted at this point.
        ReceiverSettings.saveSettings(EnumSet.of(ReceiverSettings.emCurDev));
        return true;
    }

    private void onStateChanged(@NonNull EnumConnectionStatus status) {

        // Events that arrive while the current handler is not running are logged and dropped.
        if (mCurrentEventHandle.isRunning()) {
            ReceiverLogger.logDebug("onStateChanged：" + mCurrentEventHandle.getClass().getSimpleName() + "--" + status.name());
            mCurrentEventHandle.handleStatus(status);
        } else {
            ReceiverLogger.logError("onStateChanged Exception：" + status.name());
        }
    }

    @Override
    public IBinder asBinder() {
        // The singleton itself is the binder handed to clients.
        return ReceiverConnectManager.getInstance();
    }

    /**
     * Returns false without connecting when no registered device matches the product name;
     * otherwise returns what connect(isReConnect) reports.
     */
    public boolean connect(@NonNull ReceiverConnectionOption option) {
        ReceiverLogger.logInfo("ReceiverConnectManager-" + option.toString());
        if (!readyParameter(option)) {
            ReceiverLogger.logError("readyParameter failed-" + option.toString());
            return false;
        }
        return connect(option.isReConnect());
    }

    public boolean connect() {
        // Without an earlier option in this process, the last saved connection is used.
        if (ReceiverSettings.getDeviceInfo() == null) {
            ReceiverSettings.loadSettings();
        }
        return connect(false);
    }

    /**
     * The lock covers only the thread check and the post; the actual disconnect always runs on the
     * main thread.
     */
    public synchronized void disConnect() {
        if (!ThreadUtils.isMainThread()) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        disConnectOnMainThread();
                    } catch (Exception e) {
                        ReceiverLogger.logException(e);
                    }
                }
            });
            return;
        }
        disConnectOnMainThread();
    }

    public void addListener(@NonNull IReceiverConnectListener listener) {
        ConnectListenerRegistry.getInstance().register(listener);
    }

    public void removeListener(@NonNull IReceiverConnectListener listener) {
        ConnectListenerRegistry.getInstance().unregister(listener);
    }

    @Override
    public boolean executeConnect() {
        // Called by state handlers and opens the link with the application context.
        return mConnector.connect(GnssToolApp.getInstance().getContext());
    }

    @Override
    public void executeDisConnect() {
        mConnector.disConnect();
    }

    @Override
    public void onNext(@NonNull ConnectionEventHandle targetEventHandle) {

        ReceiverLogger.logDebug("onNext：" + mCurrentEventHandle.getClass().getSimpleName() + "--" + targetEventHandle.getClass().getSimpleName());
        // The old handler is finished before the new one becomes current and is started, so at
        // most one handler is running after the swap.
        mCurrentEventHandle.finish();
        mCurrentEventHandle = targetEventHandle;
        targetEventHandle.start();
    }

    @NonNull
    public ConnectionStatus getConnectionStatus() {
        return mStatus;
    }

    public boolean isConnected() {
        return mStatus.getStatus().isConnected();
    }

    @Override
    public void setConnectionStatus(@NonNull EnumConnectionStatus status) {
        ReceiverLogger.logDebug("setConnectionStatus：" + mCurrentEventHandle.getClass().getSimpleName() + "--" + status.name());
        // The status is changed before listeners are notified, so both the listeners and
        // isConnected see the new value.
        mStatus.setStatus(status);
        ConnectListenerRegistry.getInstance().notifyStatusChanged(mStatus);
    }

    public boolean writeDataToDevice(@NonNull DataPacket btMessage) {
        return mConnector.send(btMessage);
    }

    /**
     * The result is posted to the main thread and ignored unless the status is still
     * PROTOCOL_CONNECTING. true becomes CONNECT_SUCCESED and false becomes
     * PROTOCOL_CONNECT_FAILED.
     */
    public void onProtocolConnectResult(final boolean connected) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getConnectionStatus().getStatus() != EnumConnectionStatus.PROTOCOL_CONNECTING) {
                        ReceiverLogger.logError("onProtocolConnectResult Exception：" + connected);
                        return;
                    }
                    onStateChanged(connected ? EnumConnectionStatus.CONNECT_SUCCESED : EnumConnectionStatus.PROTOCOL_CONNECT_FAILED);

                } catch (Exception e) {
                    ReceiverLogger.logException(e);
                }
            }
        });
    }

    /**
     * A RECEIVER binding is ignored and a TS binding always disconnects. Any other request
     * disconnects only when its mode matches the stored connection type; for example, a Wi-Fi
     * request while Bluetooth is configured leaves the link alone.
     */
    public void notifyNewConnection(final ConnectionRequest request) {
        if (request.getBinding() == DeviceKind.RECEIVER)
            return;

        if (request.getBinding() == DeviceKind.TS) {
            disConnect();
        } else if (request.getMode() == ConnectionMode.BLUETOOTH
                && ReceiverSettings.getConnectionType() == ConnectionType.CONNECTION_BLUETOOTH) {
            disConnect();
        } else if (request.getMode() == ConnectionMode.WIFI
                && ReceiverSettings.getConnectionType() == ConnectionType.CONNECTION_WIFI) {
            disConnect();
        }
    }
}
