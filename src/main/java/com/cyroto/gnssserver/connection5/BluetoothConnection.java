/*
 * A Bluetooth link driven through the BluetoothManager singleton. It registers itself as the
 * manager's listener, so link status and incoming data reach the bus through AbstractConnection.
 * Connecting needs a non-empty name that is already among the bonded devices.
 */
package com.cyroto.gnssserver.connection5;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;

public class BluetoothConnection extends AbstractConnection {

    @Override
    public boolean connect(@NonNull Context context, @NonNull TsConnectOption option) {
        String blName = option.getBluetoothName();
        // Both failure paths report CONNECT_FAILE before returning false. This way bus subscribers
        // see a disconnected state even when no connection attempt was started.
        if (TextUtils.isEmpty(blName) || !BluetoothManager.getInstance().hasBondedName(blName)) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }

        // Registering before connectByName lets status raised by the attempt reach this object.
        BluetoothManager.getInstance().setConnectionListener(this);
        boolean result = BluetoothManager.getInstance().connectByName(blName, true);
        if (result) {
            return true;
        }

        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
        return false;
    }

    @Override
    public void disConnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean writeDataToDevice(@NonNull byte[] data) {
        // The bytes are wrapped in a DataPacket, and sendData's result is returned unchanged.
        return BluetoothManager.getInstance().sendData(new DataPacket(data));
    }

}
