/*
 * Reply event carrying the EnumModemBandMode reported for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemBandModeResponse extends ReceiverResponse {

    /**
     * Package-private enum reference; it holds null if the constructor was given null.
     */
    EnumModemBandMode modemBandMode;

    public ModemBandModeResponse(EnumReceiverCmd cmd, EnumModemBandMode modemBandMode) {
        super(cmd);
        this.modemBandMode = modemBandMode;
    }

    public EnumModemBandMode getModemBandMode() {
        return this.modemBandMode;
    }
}
