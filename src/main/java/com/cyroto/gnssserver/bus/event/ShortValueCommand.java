/*
 * Carries a receiver command code with a short value, kept in a private field and returned
 * unchanged by getShortValue.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ShortValueCommand extends ReceiverCommand {
    private short shortValue;

    public ShortValueCommand(EnumReceiverCmd cmd, short shortValue) {
        super(cmd);
        this.shortValue = shortValue;
    }

    public short getShortValue() {
        return shortValue;
    }
}
