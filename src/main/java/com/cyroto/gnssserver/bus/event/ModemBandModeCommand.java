/*
 * Pairs a receiver command code with an EnumModemBandMode. The constructor forwards the code to
 * ReceiverCommand and keeps the band mode for getModemBandMode.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemBandModeCommand extends ReceiverCommand {
    EnumModemBandMode modemBandMode;

    public ModemBandModeCommand(EnumReceiverCmd cmd, EnumModemBandMode modemBandMode) {
        super(cmd);
        this.modemBandMode = modemBandMode;
    }

    public EnumModemBandMode getModemBandMode() {
        return modemBandMode;
    }
}
