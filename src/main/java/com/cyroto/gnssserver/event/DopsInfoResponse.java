/*
 * Reply event carrying the DopsInfo for a receiver command, kept as the reference given to the
 * constructor and returned unchanged by getDopsInfo().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DopsInfoResponse extends ReceiverResponse {

    DopsInfo dopsInfo;

    public DopsInfoResponse(EnumReceiverCmd cmd, DopsInfo dopsInfo) {
        super(cmd);
        this.dopsInfo = dopsInfo;
    }

    public DopsInfo getDopsInfo() {
        return this.dopsInfo;
    }
}
