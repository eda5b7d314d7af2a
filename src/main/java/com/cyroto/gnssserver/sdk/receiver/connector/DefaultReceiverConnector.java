/*
 * Opens, feeds and closes the single link to the GNSS receiver. connect reads the saved device and
 * connection type from ReceiverSettings and has ConnectionFactory build a ReceiverLink. It then
 * sets the serial or Wi-Fi port on the shared connection singletons, hands over the stored
 * listener and opens the link. send writes packets through whatever link is current. disConnect
 * resets recording, connection watching and mock location, then drops and closes the link.
 */
package com.cyroto.gnssserver.sdk.receiver.connector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.config.SettingsManager;
import com.cyroto.gnssserver.connection2.ConnectionFactory;
import com.cyroto.gnssserver.connection2.ReceiverLink;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.wifi.WifiConnection;
import com.cyroto.gnssserver.diff.client.ConnectionWatcher;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class DefaultReceiverConnector implements ReceiverConnector {

    /**
     * Current link, set by connect and cleared by disConnect. It stays set even when link.connect
     * fails, so a later disConnect still closes it.
     */
    @Nullable
    private ReceiverLink link;
    /**
     * Only passed to a link inside connect, so a listener set after connecting reaches the next
     * link, not the current one.
     */
    @Nullable
    private ConnectionListener listener;

    /**
     * Must run before link.connect so the port the link opens carries the device's values. For
     * example, CONNECTION_ANDROID copies baud rate and device path to the SerialPortConnection
     * singleton, CONNECTION_WIFI copies only the Wi-Fi port, and other types change nothing.
     */
    private void configurePort(@NonNull DeviceInfo deviceInfo, @NonNull ConnectionType connectionType) {
        switch (connectionType) {
            case CONNECTION_ANDROID://本地
                SerialPortConnection.getInstance().setBaudRate(deviceInfo.getBaudrate());
                SerialPortConnection.getInstance().setDevicePath(deviceInfo.getPort());
                break;
            case CONNECTION_WIFI://wifi
                WifiConnection.getInstance().setPort(deviceInfo.getWifiPort());
                break;
            default://其他连接方式
                break;
        }
    }

    /**
     * Synchronized so two connects cannot build links at once. Returns false when smart connect is
     * off, no device info is saved, the factory builds no link, link.connect fails or any step
     * throws; a thrown exception is logged.
     */
    @Override
    public synchronized boolean connect(@NonNull Context context) {
        try {
            ReceiverLogger.logInfo("ReceiverConnector：start connect");

            //是否智能连接
            if (!SettingsManager.getInstance().isNormalConnect()) {   //如果不是智能连接的话，直接退出
                return false;
            }

            DeviceInfo deviceInfo = ReceiverSettings.getDeviceInfo();
            if (deviceInfo == null) {     //设备的一些属性必须有
                return false;
            }

            link = ConnectionFactory.create(ReceiverSettings.getConnectionType(), ReceiverSettings.getDeviceInfo());  //创建仪器的Link
            if (link == null) {
                return false;
            }

            //配置端口
            configurePort(deviceInfo, ReceiverSettings.getConnectionType());

            // 连接
            link.setListener(listener);
            if (link == null) {
                return false;
            }
            boolean isSuccess = link.connect(context);
            if (isSuccess) {
                return true;
            }
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
        return false;
    }

    @Override
    public void disConnect() {   //断开链接
        try {
            if (link == null) {
                return;
            }
            ReceiverLogger.logInfo("ReceiverConnector：disConnect");

            //放弃记录数据
            DataRecorder.getInstance().uninitSdk();
            ConnectionWatcher.getInstance().setEnabled(false);   //停止监控
            MockLocationProvider.getInstance().resetMock();   //停止广播位置信息

            // The field is cleared before closing, so a send that runs meanwhile sees null and
            // returns false instead of writing to the link being closed.
            ReceiverLink receiverLink = link;
            link = null;
            if (receiverLink == null) {
                return;
            }
            receiverLink.disConnect();
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }

    }

    @Override
    public void setListener(@Nullable ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean send(@NonNull DataPacket dataPacket) {   //发送数据
        // Read once into a local so the null check and the send use the same link, even if
        // disConnect clears the field between them.
        ReceiverLink currentLink = link;
        if (currentLink == null) {
            return false;
        }
        return currentLink.send(dataPacket);
    }
}
