/*
 * Pairs a receiver command code with a true or false active state, which getActive returns exactly
 * as the constructor received it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ActiveCommand extends ReceiverCommand {
    boolean active;

    public ActiveCommand(EnumReceiverCmd cmd, boolean active) {
        super(cmd);
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }
}
