/*
 * Pairs a receiver command code with a visibility state, kept in a private field and read back
 * through getVisible.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class VisibleCommand extends ReceiverCommand {
    private boolean visible;

    public VisibleCommand(EnumReceiverCmd cmd, boolean visible) {
        super(cmd);
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
