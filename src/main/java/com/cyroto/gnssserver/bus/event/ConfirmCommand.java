/*
 * Bundles a receiver command code with a confirmed state, stored by the constructor and returned
 * unchanged by getConfirmed.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ConfirmCommand extends ReceiverCommand {
    boolean confirmed;

    public ConfirmCommand(EnumReceiverCmd cmd, boolean confirmed) {
        super(cmd);
        this.confirmed = confirmed;
    }

    public boolean getConfirmed() {
        return confirmed;
    }
}
