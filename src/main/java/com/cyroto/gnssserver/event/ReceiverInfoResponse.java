/*
 * Reply event carrying ReceiverInfo for a receiver command; the object is stored in a
 * package-private field and returned unchanged by getReceiverInfo().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;

public class ReceiverInfoResponse extends ReceiverResponse {

    ReceiverInfo receiverInfo;

    public ReceiverInfoResponse(EnumReceiverCmd cmd, ReceiverInfo receiverInfo) {
        super(cmd);
        this.receiverInfo = receiverInfo;
    }

    public ReceiverInfo getReceiverInfo() {
        return this.receiverInfo;
    }
}
