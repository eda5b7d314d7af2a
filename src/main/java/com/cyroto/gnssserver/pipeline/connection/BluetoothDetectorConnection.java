/*
 * Opens a detector link through the shared BluetoothManager, chosen by the bonded device name in
 * the option. Every outcome, including failures caught before any connect attempt, reaches
 * EVENT_BUS as a ConnectionStatusEvent.
 */
package com.cyroto.gnssserver.pipeline.connection;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public class BluetoothDetectorConnection extends BaseDetectorConnection {
    @Override
    public boolean connect(Context context, PipelineDetectorOption option) {
        boolean result = false;
        String bluetooth = option.getBluetoothName();
        // Both an empty name and a name that is not among the bonded devices fall through to the
        // CONNECT_FAILE branch.
        if (!TextUtils.isEmpty(bluetooth) && BluetoothManager.getInstance().hasBondedName
                (bluetooth)) {
            // Registers this object before connecting, so status and data callbacks from the
            // manager reach the event bus.
            BluetoothManager.getInstance().setConnectionListener(this);
            result = BluetoothManager.getInstance().connectByName(bluetooth, true);
            if (!result) {
                onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            }
        } else {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
        }
        return result;
    }

    @Override
    public void disConnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        // Wraps the bytes in a DataPacket and returns the manager's send result.
        return BluetoothManager.getInstance().sendData(new DataPacket(data));
    }
}
