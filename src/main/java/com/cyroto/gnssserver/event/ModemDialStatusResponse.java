/*
 * Reply event carrying a ModemDialStatus for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

public class ModemDialStatusResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package may read or replace it directly instead of using
     * the getter.
     */
    ModemDialStatus modemDialStatus;

    public ModemDialStatusResponse(EnumReceiverCmd cmd, ModemDialStatus modemDialStatus) {
        super(cmd);
        this.modemDialStatus = modemDialStatus;
    }

    public ModemDialStatus getModemDialStatus() {
        return this.modemDialStatus;
    }
}
