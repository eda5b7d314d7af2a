/*
 * Classic Bluetooth link that delegates to the BluetoothManager singleton. connect requires a
 * selected device name that is non-empty and among the bonded devices. It then copies the selected
 * MAC and name into settings, registers this link as the manager's listener and connects by name.
 * disConnect and send pass straight through to the manager.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

public class BluetoothConnection extends BaseConnection {

    @Override
    public boolean connect(Context context) {
        String bluetoothName = ReceiverSettings.getSelectedBluetoothName();

        // Null and empty names are both logged as "null"; a name that is set but not bonded is
        // logged as it is.
        if (bluetoothName == null || bluetoothName.isEmpty() || !BluetoothManager.getInstance().hasBondedName(bluetoothName)) {
            ReceiverLogger.logInfo("BluetoothConnection connect failed：" + (TextUtils.isEmpty(bluetoothName) ? "null" : bluetoothName));
            return false;
        }

        ReceiverSettings.emSelectedBluetoothMac.setValue(ReceiverSettings.getSelectedBluetoothMac());
        ReceiverSettings.emSelectedBluetoothName.setValue(ReceiverSettings.getSelectedBluetoothName());

        // Registers this link before connecting, so the manager's status and data events pass
        // through BaseConnection to this link's own listener.
        BluetoothManager.getInstance().setConnectionListener(this);

        return BluetoothManager.getInstance().connectByName(bluetoothName, true);
    }

    @Override
    public void disConnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean send(@NonNull DataPacket data) {
        return BluetoothManager.getInstance().sendData(data);
    }
}
