/*
 * Reply event carrying an int count for a receiver command; the value is set in the constructor.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CountResponse extends ReceiverResponse {

    int count;

    public CountResponse(EnumReceiverCmd cmd, int count) {
        super(cmd);
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
