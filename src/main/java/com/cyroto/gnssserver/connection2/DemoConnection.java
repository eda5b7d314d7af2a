/*
 * Simulated receiver. connect seeds SimulatedGnssPusher with the stored position, or resets it
 * when none is stored, then starts it and reports CONNECT_SUCCESED only if start succeeds.
 * disConnect stops the pusher and always reports DIS_CONNECTED. send discards every packet.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.bluetooth.simulator.SimulatedGnssPusher;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

public class DemoConnection extends BaseConnection {

    @Override
    public boolean connect(Context context) {

        Position position = ReceiverSettings.getPosition();
        if (position == null) {
            SimulatedGnssPusher.getInstance().resetPosition();
        } else {
            SimulatedGnssPusher.getInstance().setPosition(position.getX(), position.getY(), position.getZ());
        }

        if (SimulatedGnssPusher.getInstance().start()) {
            onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void disConnect() {
        SimulatedGnssPusher.getInstance().stop();
        onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
    }

    @Override
    public boolean send(@NonNull DataPacket data) {
        // Returns true for every packet, so code sending commands to the demo receiver sees
        // success.
        return true;
    }
}
