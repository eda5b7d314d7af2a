/*
 * Combines a receiver command code with an enabled state, set in the constructor and returned
 * unchanged by getEnabled.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EnabledCommand extends ReceiverCommand {
    boolean enabled;

    public EnabledCommand(EnumReceiverCmd cmd, boolean enabled) {
        super(cmd);
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
