/*
 * Bundles a receiver command code with an int value. The constructor always replaces the field's
 * initial 0 with its argument.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IntValueCommand extends ReceiverCommand {
    int intValue = 0;

    public IntValueCommand(EnumReceiverCmd cmd, int intValue) {
        super(cmd);
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
