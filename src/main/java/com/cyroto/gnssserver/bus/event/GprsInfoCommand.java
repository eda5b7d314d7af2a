/*
 * Couples a receiver command code with a GprsInfo object. getGprsInfo returns the same reference
 * passed to the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;

public class GprsInfoCommand extends ReceiverCommand {
    GprsInfo gprsInfo;

    public GprsInfoCommand(EnumReceiverCmd cmd, GprsInfo gprsInfo) {
        super(cmd);
        this.gprsInfo = gprsInfo;
    }

    public GprsInfo getGprsInfo() {
        return gprsInfo;
    }
}
