/*
 * Bundles a receiver command code with a ModemDialParams object. The constructor passes the code
 * up to ReceiverCommand and keeps the parameters reference, which getModemDialParams returns
 * uncopied.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

public class ModemDialParamsCommand extends ReceiverCommand {
    ModemDialParams modemDialParams;

    public ModemDialParamsCommand(EnumReceiverCmd cmd, ModemDialParams modemDialParams) {
        super(cmd);
        this.modemDialParams = modemDialParams;
    }

    public ModemDialParams getModemDialParams() {
        return modemDialParams;
    }
}
