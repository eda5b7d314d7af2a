/*
 * Static checks that decide whether the mock location provider is reopened after the receiver
 * connects again. reconnect opens the mock only when isReconnecting holds, and that needs both
 * isConnectable and an enabled mock.
 */
package com.cyroto.gnssserver.sdk.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

public class ReceiverConnectHelper {

    public static void reconnect() {
        if (isReconnecting())
            MockLocationProvider.getInstance().openMock();
    }

    public static boolean isReconnecting() {
        return isConnectable() && MockLocationProvider.getInstance().checkMockEnabled();
    }

    /**
     * Needs a live connection and stored device info. For the Android connection type,
     * usePortConnect must also equal 1; a value of 0 returns false.
     */
    public static boolean isConnectable() {

        if (!ReceiverConnectManager.getInstance().isConnected())
            return false;

        if (ReceiverSettings.getDeviceInfo() == null)
            return false;

        if (ReceiverSettings.getConnectionType() == ConnectionType.CONNECTION_ANDROID) {
            if (ReceiverSettings.getDeviceInfo().getUsePortConnect() != 1)
                return false;
        }

        return true;
    }
}
