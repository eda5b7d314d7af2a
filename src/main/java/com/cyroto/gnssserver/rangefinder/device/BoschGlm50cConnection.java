/*
 * Drives a classic Bluetooth range finder with BoschGlm50cProtocol: the init command is written at
 * once on a successful connection, and collection writes the collection command.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.rangefinder.protocol.BoschGlm50cProtocol;

public class BoschGlm50cConnection extends ClassicRangeFinderConnection {

    @Override
    public void onStatusChanged(@NonNull EnumConnectionStatus status) {
        super.onStatusChanged(status);
        if (status == EnumConnectionStatus.CONNECT_SUCCESED) {
            writeDataToDevice(BoschGlm50cProtocol.getInstance().getInitCommand());
        }
    }

    @Override
    public void readyCollection() {

    }

    @Override
    public void collection() {
        writeDataToDevice(BoschGlm50cProtocol.getInstance().getCollectionCommand());
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Incoming bytes go to the protocol singleton, and through the base class on to the app
        // bus as raw data.
        super.onDataReceived(data);
        BoschGlm50cProtocol.getInstance().onDataReceived(data);
    }
}
