/*
 * Carries a receiver command code plus one boolean flag, set once in the constructor and read back
 * through getFlag.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BooleanFlagCommand extends ReceiverCommand {
    boolean flag;

    public BooleanFlagCommand(EnumReceiverCmd cmd, boolean flag) {
        super(cmd);
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
