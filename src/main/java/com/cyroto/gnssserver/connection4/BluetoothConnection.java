/*
 * Drives the echo sounder through the shared BluetoothManager singleton and registers itself as
 * that manager's listener, so link status and incoming bytes come back through the inherited bus
 * handlers. A connect attempt that cannot even start is reported as CONNECT_FAILE before false is
 * returned.
 */
package com.cyroto.gnssserver.connection4;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public class BluetoothConnection extends AbstractConnection {

    /**
     * 建立蓝牙连接
     *      可能是通过名字连接，也可能是通过地址连接
     * @param option 设备配置信息
     * @return true:表示连接成功
     */
    private boolean connectBluetooth(@NonNull EchoSounderOption option) {
        String bluetoothName = option.getBluetoothName();
        String bluetoothAddress = option.getBluetoothAddress();

        // With neither a name nor an address there is nothing to dial, so it fails before touching
        // the manager or registering a listener.
        if (TextUtils.isEmpty(bluetoothName)
              && TextUtils.isEmpty(bluetoothAddress)) {
            return false;
        }

        // Registered before dialling so that status callbacks raised during the attempt already
        // reach this object.
        BluetoothManager.getInstance().setConnectionListener(this);
        // A non-empty address always wins; the name is used only when the address is empty.
        if (!TextUtils.isEmpty(bluetoothAddress)) {
            return BluetoothManager.getInstance().connectByAddress(bluetoothAddress, true);
        }
        return BluetoothManager.getInstance().connectByName(bluetoothName, true);
    }

    /**
     * 建立蓝牙连接
     *      连接失败时通知CONNECT_FAILE状态
     * @param option 配置信息
     */
    @Override
    public boolean connect(Context context, EchoSounderOption option) {
        boolean result = connectBluetooth(option);
        // Only the immediate failure is reported here; later outcomes arrive through the listener
        // callbacks.
        if (!result) {
            onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
            return false;
        }
        return true;
    }

    @Override
    public void disConnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        return BluetoothManager.getInstance().sendData(new DataPacket(data));
    }
}
