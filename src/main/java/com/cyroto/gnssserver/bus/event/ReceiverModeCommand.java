/*
 * Carries a receiver command code with a ReceiverMode object. Only the mode argument carries a
 * NonNull hint, and it is a lint check, not a run-time one. getReceiverMode returns the stored
 * reference.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;

public class ReceiverModeCommand extends ReceiverCommand {
    private ReceiverMode receiverMode;

    public ReceiverModeCommand(EnumReceiverCmd cmd, @NonNull ReceiverMode receiverMode) {
        super(cmd);
        this.receiverMode = receiverMode;
    }

    public ReceiverMode getReceiverMode() {
        return receiverMode;
    }
}
