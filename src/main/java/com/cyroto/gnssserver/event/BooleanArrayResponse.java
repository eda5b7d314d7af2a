/*
 * Reply event carrying a boolean array for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BooleanArrayResponse extends ReceiverResponse {

    boolean[] booleanArray;

    public BooleanArrayResponse(EnumReceiverCmd cmd, boolean[] booleanArray) {
        super(cmd);
        // Stores the caller's array reference, so later changes to that array show through the
        // getter.
        this.booleanArray = booleanArray;
    }

    public boolean[] getBooleanArray() {
        return this.booleanArray;
    }
}
