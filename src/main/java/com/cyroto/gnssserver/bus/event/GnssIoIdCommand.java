/*
 * Pairs a receiver command code with an EnumGnssIoId. The id is set once by the constructor and
 * read back through getGnssIoId.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GnssIoIdCommand extends ReceiverCommand {
    EnumGnssIoId gnssIoId;

    public GnssIoIdCommand(EnumReceiverCmd cmd, EnumGnssIoId gnssIoId) {
        super(cmd);
        this.gnssIoId = gnssIoId;
    }

    public EnumGnssIoId getGnssIoId() {
        return gnssIoId;
    }
}
