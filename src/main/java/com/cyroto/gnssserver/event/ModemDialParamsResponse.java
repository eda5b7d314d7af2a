/*
 * Reply event carrying ModemDialParams for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

public class ModemDialParamsResponse extends ReceiverResponse {

    /**
     * Stored by reference as passed in, so changes to that object are seen through the getter.
     */
    ModemDialParams modemDialParams;

    public ModemDialParamsResponse(EnumReceiverCmd cmd, ModemDialParams modemDialParams) {
        super(cmd);
        this.modemDialParams = modemDialParams;
    }

    public ModemDialParams getModemDialParams() {
        return this.modemDialParams;
    }
}
