/*
 * Pairs a receiver command code with an integer count, which is passed through with no range
 * check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CounterCommand extends ReceiverCommand {
    int count;

    public CounterCommand(EnumReceiverCmd cmd, int count) {
        super(cmd);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
