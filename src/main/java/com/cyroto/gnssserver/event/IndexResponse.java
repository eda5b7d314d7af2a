/*
 * Reply event carrying an int index for a receiver command, set in the constructor.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IndexResponse extends ReceiverResponse {

    int index;

    public IndexResponse(EnumReceiverCmd cmd, int index) {
        super(cmd);
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
