/*
 * Reply event carrying a GprsInfo for a receiver command, kept in a package-private field and
 * returned unchanged by getGprsInfo().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;

public class GprsInfoResponse extends ReceiverResponse {

    GprsInfo gprsInfo;

    public GprsInfoResponse(EnumReceiverCmd cmd, GprsInfo gprsInfo) {
        super(cmd);
        this.gprsInfo = gprsInfo;
    }

    public GprsInfo getGprsInfo() {
        return this.gprsInfo;
    }
}
