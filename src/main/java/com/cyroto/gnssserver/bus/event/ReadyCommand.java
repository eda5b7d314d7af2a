/*
 * Couples a receiver command code with a ready state, which getReady returns unchanged.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ReadyCommand extends ReceiverCommand {
    boolean ready;

    public ReadyCommand(EnumReceiverCmd cmd, boolean ready) {
        super(cmd);
        this.ready = ready;
    }

    public boolean getReady() {
        return ready;
    }
}
