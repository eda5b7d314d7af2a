/*
 * Holds the receiver connection settings as enum constants, each with a string value, plus static
 * state derived from them. setValue parses emCnnType and devProtocol into the static
 * connectionType and deviceProtocol, which getConnectionType, getGnssIoId, isRtkDevice and
 * isLocalDevice read. saveSettings writes each constant's value to private SharedPreferences under
 * its name. loadSettings reads them back and looks the current device up again in DeviceRegistry.
 * deviceInfo and position are plain static fields set from outside.
 */
package com.cyroto.gnssserver.sdk.receiver.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;

import java.util.EnumSet;

public enum ReceiverSettings {
    emCurDev,
    emVeision,
    devProtocol,
    emProductionName,
    emCnnType,
    emAutoCnn,
    emSelectedWifiSsid,
    emSelectedBluetoothMac,
    emSelectedBluetoothName,
    emLastCnnDev,
    emDesignatedBlh;

    /**
     * Read by isDeviceAvailable, hasMultiPort and usesLocalPortConnect. It is null until
     * setDeviceInfo sets it, or until loadSettings runs while emCurDev is not empty.
     */
    private static DeviceInfo deviceInfo;
    private static Position position;
    /**
     * Per-constant value; it starts empty and never becomes null, because setValue ignores null.
     */
    private String value = "";
    /**
     * Only changed by setValue on devProtocol; UNKNOWN until then.
     */
    private static EnumDeviceProtocol deviceProtocol = EnumDeviceProtocol.UNKNOWN;
    private static ConnectionType connectionType = ConnectionType.CONNECTION_UNKNOWN;

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        ReceiverSettings.deviceInfo = deviceInfo;
    }

    public static Position getPosition() {
        return position;
    }

    public static void setPosition(Position position) {
        ReceiverSettings.position = position;
    }

    /**
     * Writes every setting, the selected ones included, so that loadSettings can bring the last
     * connection back.
     */
    public static void saveSettings(EnumSet<ReceiverSettings> selection) {
        if (selection == null) {
            selection = EnumSet.noneOf(ReceiverSettings.class);
        }

        // The stored version is set to "2" on every save, before the values are written.
        emVeision.setValue(String.valueOf(2));
        SharedPreferences.Editor editor = GnssToolApp.getInstance().getContext().getSharedPreferences(ReceiverSettings.class.getCanonicalName(), Context.MODE_PRIVATE).edit();

        EnumSet<ReceiverSettings> toSave = EnumSet.allOf(ReceiverSettings.class);
        toSave.addAll(selection);
        // Each value is stored under the constant's name, for example the key emCnnType; apply
        // then writes the batch asynchronously.
        for (ReceiverSettings setting : toSave) {
            editor.putString(setting.name(), setting.getValue());
        }
        editor.apply();
    }   //保存设置

    /**
     * Reads back what saveSettings wrote and looks the device of emCurDev up again, so that a
     * connect() without an option reaches the last receiver.
     */
    public static void loadSettings() {
        SharedPreferences preferences = GnssToolApp.getInstance().getContext().getSharedPreferences(ReceiverSettings.class.getCanonicalName(), Context.MODE_PRIVATE);
        // Keys never saved come back as null, and setValue ignores null, so those settings keep
        // their current value. Saved emCnnType and devProtocol values also refresh the static
        // connection type and protocol here.
        for (ReceiverSettings setting : values()) {
            setting.setValue(preferences.getString(setting.name(), null));
        }
        // An empty emCurDev leaves deviceInfo as it was instead of looking up an empty name.
        if (!emCurDev.getValue().isEmpty()) {
            deviceInfo = DeviceRegistry.getInstance().findDevice(emCurDev.getValue());
        }
    }

    public static ConnectionType getConnectionType() {
        return connectionType;
    }

    public static EnumGnssIoId getGnssIoId() {
        // Bluetooth and Wi-Fi each map to their own IO id; every other type, unknown included,
        // gives GNSS_IO_ID_NONE.
        switch (connectionType) {
            case CONNECTION_BLUETOOTH:
                return EnumGnssIoId.GNSS_IO_ID_BT;
            case CONNECTION_WIFI:
                return EnumGnssIoId.GNSS_IO_ID_WIFI;
            default:
                return EnumGnssIoId.GNSS_IO_ID_NONE;
        }
    }   //连接设备的类型

    public static String getSelectedBluetoothMac() {
        return emSelectedBluetoothMac.value;
    }

    public static void setSelectedBluetoothMac(String mac) {
        emSelectedBluetoothMac.setValue(mac);
    }   //设置所选蓝牙的Mac值

    public static String getSelectedBluetoothName() {
        return emSelectedBluetoothName.getValue();
    }

    public static void setSelectedBluetoothName(String name) {
        emSelectedBluetoothName.setValue(name);
    }

    public static boolean isRtkDevice() {
        return deviceProtocol == EnumDeviceProtocol.GNSS_RTK
                || deviceProtocol == EnumDeviceProtocol.SMART_RTK;
    }   //是否为RTK设备

    public static boolean isLocalDevice() {
        return deviceProtocol == EnumDeviceProtocol.LOCAL;
    }   //是否是本地的设备

    /**
     * With no device info the device is unavailable. RTK protocols are available, LOCAL devices
     * need hasMultiPort, and any other protocol is available. RTK is judged by the static
     * deviceProtocol, while LOCAL is judged by deviceInfo's own protocol.
     */
    public static boolean isDeviceAvailable() {
        if (deviceInfo == null) {
            return false;
        }
        if (isRtkDevice()) {
            return true;
        }
        if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
            return hasMultiPort();
        }
        return true;
    }

    /**
     * Expects deviceInfo to be non-null, which isDeviceAvailable checks before calling. Returns
     * true when supportPort is 1 or the special mark is one of the six listed models; for example,
     * supportPort 0 with mark LT700H gives true.
     */
    public static boolean hasMultiPort() {
        if (deviceInfo.getSupportPort() == 1) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT600T_NEW) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT60H_NEW) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700T) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700TD) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700H) {
            return true;
        }
        if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT60H) {
            return true;
        }

        return false;
    }

    /**
     * True only for a LOCAL device whose usePortConnect is 1; with no device it returns false.
     */
    public static boolean usesLocalPortConnect() {
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL && deviceInfo.getUsePortConnect() == 1) {
            return true;
        }
        return false;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null leaves the value unchanged. For emCnnType and devProtocol the text is parsed as an
     * integer. An unparsable value logs the exception and falls back to -1 for the connection type
     * or 0 for the protocol; for example, "abc" for devProtocol gives
     * EnumDeviceProtocol.valueOf(0).
     */
    public void setValue(String value) {
        if (value == null) {
            return;
        }
        this.value = value;
        switch (this) {
            case emCnnType:
                int cnnType = -1;
                try {
                    cnnType = Integer.parseInt(value);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
                connectionType = ConnectionType.valueOf(cnnType);
                break;
            case devProtocol:
                int protocol = 0;
                try {
                    protocol = Integer.parseInt(value);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
                deviceProtocol = EnumDeviceProtocol.valueOf(protocol);
                break;
            case emAutoCnn:
                boolean autoCnnOff = false;
                if (value.equalsIgnoreCase("false")) autoCnnOff = true;
                break;
        }
    }
}
