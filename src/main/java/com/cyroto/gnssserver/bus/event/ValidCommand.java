/*
 * Combines a receiver command code with a valid state, which getValid returns exactly as
 * constructed.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ValidCommand extends ReceiverCommand {
    boolean valid;

    public ValidCommand(EnumReceiverCmd cmd, boolean valid) {
        super(cmd);
        this.valid = valid;
    }

    public boolean getValid() {
        return valid;
    }
}
