/*
 * Reply event carrying a single long value for a receiver command, held in a package-private
 * field.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class LongValueResponse extends ReceiverResponse {

    long longValue;

    public LongValueResponse(EnumReceiverCmd cmd, long longValue) {
        super(cmd);
        this.longValue = longValue;
    }

    public long getLongValue() {
        return this.longValue;
    }
}
