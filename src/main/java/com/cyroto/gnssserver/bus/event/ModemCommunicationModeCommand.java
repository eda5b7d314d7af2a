/*
 * Associates a receiver command code with an EnumModemCommunicationMode value. The constructor
 * hands the code to ReceiverCommand and stores the mode, which getModemCommunicationMode returns
 * exactly as received, with no null check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemCommunicationModeCommand extends ReceiverCommand {
    EnumModemCommunicationMode modemCommunicationMode;

    public ModemCommunicationModeCommand(EnumReceiverCmd cmd, EnumModemCommunicationMode modemCommunicationMode) {
        super(cmd);
        this.modemCommunicationMode = modemCommunicationMode;
    }

    public EnumModemCommunicationMode getModemCommunicationMode() {
        return modemCommunicationMode;
    }
}
