/*
 * Pairs a receiver command code with an int size, stored without any range or sign check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SizeCommand extends ReceiverCommand {
    private int size;

    public SizeCommand(EnumReceiverCmd cmd, int size) {
        super(cmd);
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
