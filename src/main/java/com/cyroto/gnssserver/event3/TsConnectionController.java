package com.cyroto.gnssserver.event3;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chc.ts.TsType;
import com.chc.ts.exception.TsWriteException;
import com.chc.ts.model.IHandler;
import com.chc.ts.model.IIoModel;
import com.chc.ts.model.ITsModel;
import com.chc.ts.model.TsModelFactory;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.BytePacket;
import com.cyroto.gnssserver.bus.ConnectionRequest;
import com.cyroto.gnssserver.bus.PlaceholderPayload;
import com.cyroto.gnssserver.connection.ConnectionNotifier;
import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatus;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatusParcel;
import com.cyroto.gnssserver.connection5.ConnectionFactory;
import com.cyroto.gnssserver.connection5.DeviceConnection;
import com.cyroto.gnssserver.message.ConnectionStateMessage;
import com.cyroto.gnssserver.message.ConnectionStatusMessage;
import com.cyroto.gnssserver.message.DataMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Owns one device connection and one ts model, and serves as the model's I/O layer. connect builds
 * a connection for the chosen mode and a model for the device type, marks the status CONNECTING
 * and starts connecting. Results arrive as ConnectionStateMessage events on TsDetectorFactory.BUS.
 * Each one updates the shared status parcel, republishes it as ConnectionStatusMessage, and then
 * initialises or destroys the model. Incoming DataMessage bytes go to the read callback set
 * through initReadCallBack, and writeInfo sends bytes out.
 */
public class TsConnectionController implements IIoModel {

    private static final String TAG = TsConnectionController.class.getSimpleName();
    private DeviceConnection connection;
    private ITsModel model;
    private TsConnectOption option;
    /**
     * One status object for the controller's whole life. Every status change mutates it in place,
     * and getStatusParcel hands out this same instance.
     */
    private TsConnectionStatusParcel statusParcel = new TsConnectionStatusParcel();

    /**
     * Built on the main Looper and passed to the model on every init.
     */
    private IHandler handler = new MessageDispatcher(Looper.getMainLooper());
    private IIoModel.OnReadBack readCallback;
    /**
     * Mirrors isConnected() of the last ConnectionStateMessage only. Unlike the parcel, it is not
     * set to false when a new connect starts.
     */
    private boolean connectedFlag;

    private ReconnectManager reconnectManager;

    TsConnectionController() {
        // Registering in the constructor means the subscriber methods below get events from
        // creation until unregister is called.
        TsDetectorFactory.BUS.register(this);
        reconnectManager = new ReconnectManager();
    }

    /**
     * Repeats a connect with the stored option, connection and model. It does nothing if any of
     * them is missing, so it works only after connect has set all three.
     */
    private void tryConnect() {
        do {
            if (option == null)
                break;
            if (connection == null)
                break;
            if (model == null)
                break;

            updateStatus(TsConnectionStatus.CONNECTING);

            TsDetectorFactory.BUS.post(new ConnectionStatusMessage(getStatusParcel()));

            connection.connect(GnssToolApp.getInstance().getContext(), option);
        } while (false);
    }

    private void updateStatus(@NonNull TsConnectionStatus status) {
        statusParcel.setConnectStatus(status);
    }

    private void setConnected(boolean connected) {
        connectedFlag = connected;
    }

    /**
     * The checks are ordered: connected wins, then a user-initiated disconnect, then a lost link.
     * Anything else counts as a failed attempt.
     */
    private void handleStatusEvent(@NonNull ConnectionStateMessage event) {
        if (event.isConnected()) {
            updateStatus(TsConnectionStatus.CONNECT_SUCCESED);
        } else if (event.isUserInitiated()) {
            updateStatus(TsConnectionStatus.DISCONNECT);
        } else if (event.isConnectionLost()) {
            updateStatus(TsConnectionStatus.CONNECT_LOSE);
        } else {
            updateStatus(TsConnectionStatus.CONNECT_FAILE);
        }
    }

    //根据连接状态初始化或释放模型
    private void applyStatus(@NonNull TsConnectionStatusParcel parcel) {
        // Uses the stored option, not anything in the parcel, to find or build the model.
        final TsConnectOption option = getConnectOption();
        this.model = getOrCreateModel(option);

        if (this.model == null) {
            return;
        }
        //未连接成功时释放模型资源
        if (option == null || parcel.getConnectStatus() != TsConnectionStatus.CONNECT_SUCCESED) {
            if (this.model != null) {
                this.model.onDestroy();
            }
        } else {
            // Retries are armed only after a successful connection, so a connect that never
            // succeeds is not retried by the timer.
            reconnectManager.startReconnect();
            this.model.init(handler, this);
        }
    }

    @Nullable
    private ITsModel getOrCreateModel(@Nullable TsConnectOption option) {
        if (option == null) {
            return this.model;
        }

        if (this.model == null) {
            //先前null，尝试去创造
            createModel(option);
        }
        return this.model;
    }

    private void createModel(@NonNull TsConnectOption option) {
        // Demo mode always uses the simulation type; otherwise the device type decides. A null
        // type returns early and leaves this.model unchanged.
        final TsType type = option.getConnectionMode() == ConnectionMode.DEMO
                ? TsType.TS_SIMULATION
                : option.getDeviceType().getTsType();
        if (type == null) {
            return;
        }

        if (model != null) {
            model.onDestroy();
        }
        model = TsModelFactory.createModel(type);

        // The model is initialised as soon as it is built, and applyStatus initialises it again
        // after a successful connection.
        model.init(handler, this);
    }

    /**
     * Raw traffic is republished on GnssToolApp.BUS only while rawDataEnabled is set; send tells
     * outgoing bytes from incoming ones.
     */
    private void postRawData(byte[] data, boolean send) {
        if (TsDetectorFactory.rawDataEnabled) {
            GnssToolApp.BUS.post(new BytePacket(send, data));
        }
    }

    //建立连接
    public void connect(@NonNull TsConnectOption option) {
        Log.d(TAG, "connect: ");
        // Retries are disarmed before the old connection is dropped, so the old link going down
        // does not make the timer reconnect.
        reconnectManager.stopReconnect();
        if (this.connection != null) {
            this.connection.disConnect();
            this.connection = null;
        }

        this.option = option;

        // An unsupported mode yields null. The option is still stored, but no connect happens.
        connection = ConnectionFactory.create(option.getConnectionMode());

        if (connection == null)
            return;

        // Builds a fresh model on every call unless the type is null. It returns early only if no
        // model exists at all.
        createModel(option);
        if (this.model == null) {
            return;
        }

        ConnectionNotifier.getInstance().notifyConnection(new ConnectionRequest(DeviceKind.TS, option.getConnectionMode()));

        updateStatus(TsConnectionStatus.CONNECTING);

        TsDetectorFactory.BUS.post(new ConnectionStatusMessage(getStatusParcel()));

        // CONNECTING is published before connect is called, so listeners see it ahead of any
        // ConnectionStateMessage for this attempt.
        connection.connect(GnssToolApp.getInstance().getContext(), option);
    }

    //断开连接！
    public void disconnect() {
        Log.d(TAG, "disConnect: ");
        // Only the connection is closed; the option and the model are kept.
        if (connection != null)  {
            reconnectManager.stopReconnect();
            connection.disConnect();
        }
    }

    @NonNull
    public TsConnectionStatusParcel getStatusParcel() {
        return this.statusParcel;
    }

    @Nullable
    public TsConnectOption getConnectOption() {
        return this.option;
    }

    /**
     * Event-driven flag; see connectedFlag.
     */
    public boolean isReady() {
        return connectedFlag;
    }

    @Nullable
    public ITsModel getModel() {
        return this.model;
    }

    @Override
    public void initReadCallBack(IIoModel.OnReadBack read) {
        this.readCallback = read;
    }

    @Override
    public void writeInfo(byte[] info) {
        // A null payload or a missing connection is ignored. A failed device write throws
        // TsWriteException to the caller instead of returning a status.
        if (this.connection != null && info != null) {
            boolean result = connection.writeDataToDevice(info);
            if (result) {
                postRawData(info, true);
            } else {
                //写失败
                throw new TsWriteException();
            }
        }
    }

    /**
     * Reads the parcel, so this is false during CONNECTING even when connectedFlag is still true
     * from an earlier link.
     */
    public boolean isConnected() {
        TsConnectionStatusParcel parcel = this.getStatusParcel();
        return parcel.getConnectStatus() == TsConnectionStatus.CONNECT_SUCCESED;
    }

    void unregister() {
        TsDetectorFactory.BUS.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(@NonNull final ConnectionStateMessage event) {
        setConnected(event.isConnected());

        handleStatusEvent(event);

        TsDetectorFactory.BUS.post(new ConnectionStatusMessage(getStatusParcel()));

        applyStatus(getStatusParcel());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(@NonNull DataMessage msg) {
        try {
            postRawData(msg.getData(), false);
            // Raw data is republished before this check, so traffic goes out even when it is not
            // passed to the model.
            if (!isConnected())
                return;
            if (readCallback == null)
                return;
            // The whole array is passed, starting at offset 0.
            readCallback.onReadMessageBack(msg.getData(), 0, msg.getData().length);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull PlaceholderPayload event) {
        Log.d(TAG, "onEventMainThread:ToConnectEventArgs ");
        do {
            if (option == null)
                break;

            tryConnect();
        } while (false);
    }
}
