/*
 * Shared logic for classic Bluetooth range finders using the BluetoothManager singleton: it
 * connects only by the name of an already bonded device and sends raw bytes wrapped in a
 * DataPacket.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public abstract class ClassicRangeFinderConnection extends AbstractRangeFinderConnection {

    @Override
    public boolean connect(Context context, RangerFinderOption option) {
        String name = option.getBluetoothName();
        // An empty or unbonded name fails before any connection attempt, and every failure path
        // posts CONNECT_FAILE so the manager publishes it.
        if (TextUtils.isEmpty(name) || !BluetoothManager.getInstance().hasBondedName(name)) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }

        BluetoothManager.getInstance().setConnectionListener(this);

        boolean success = BluetoothManager.getInstance().connectByName(name, true);
        if (!success) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
        }

        return success;
    }

    @Override
    public void disConnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        // Null data returns false without reaching BluetoothManager.
        if (data == null) {
            return false;
        }
        DataPacket dataPacket = new DataPacket(data);
        return BluetoothManager.getInstance().sendData(dataPacket);
    }
}
