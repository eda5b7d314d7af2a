/*
 * Reply event carrying a single int value for a receiver command, held in a package-private field.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IntValueResponse extends ReceiverResponse {
    int intValue;

    public IntValueResponse(EnumReceiverCmd cmd, int intValue) {
        super(cmd);
        this.intValue = intValue;
    }

    public int getIntValue() {
        return this.intValue;
    }
}
