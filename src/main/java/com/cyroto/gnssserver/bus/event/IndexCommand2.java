/*
 * Carries a receiver command code with an int index, stored as given without any bounds check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IndexCommand2 extends ReceiverCommand {
    int index;

    public IndexCommand2(EnumReceiverCmd cmd, int index) {
        super(cmd);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
