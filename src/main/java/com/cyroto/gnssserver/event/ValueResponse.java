/*
 * Reply event carrying a single int value for a receiver command, set in the constructor.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ValueResponse extends ReceiverResponse {

    int value;

    public ValueResponse(EnumReceiverCmd cmd, int value) {
        super(cmd);
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
