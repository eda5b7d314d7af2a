/*
 * Holds a receiver command code and the EnumGnssIoId it concerns. The constructor stores both, and
 * getGnssIoId returns the id unchanged.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GnssIoIdQueryCommand extends ReceiverCommand {
    EnumGnssIoId gnssIoId;

    public GnssIoIdQueryCommand(EnumReceiverCmd cmd, EnumGnssIoId gnssIoId) {
        super(cmd);
        this.gnssIoId = gnssIoId;
    }

    public EnumGnssIoId getGnssIoId() {
        return gnssIoId;
    }
}
