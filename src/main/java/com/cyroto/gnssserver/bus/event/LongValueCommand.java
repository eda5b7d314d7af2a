/*
 * Carries a receiver command code with a long value. The constructor always replaces the field's
 * initial 0L with its argument.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class LongValueCommand extends ReceiverCommand {
    long longValue = 0L;

    public LongValueCommand(EnumReceiverCmd cmd, long longValue) {
        super(cmd);
        this.longValue = longValue;
    }

    public long getLongValue() {
        return longValue;
    }
}
