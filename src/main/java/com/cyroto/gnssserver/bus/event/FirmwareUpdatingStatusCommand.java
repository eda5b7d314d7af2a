/*
 * Bundles a receiver command code with a FirmWareUpdatingStatus object. The constructor forwards
 * the code to ReceiverCommand and stores the status reference, which getFirmwareUpdatingStatus
 * returns without copying or checking it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatus;

public class FirmwareUpdatingStatusCommand extends ReceiverCommand {
    private FirmWareUpdatingStatus firmwareUpdatingStatus;

    public FirmwareUpdatingStatusCommand(EnumReceiverCmd cmd, FirmWareUpdatingStatus firmwareUpdatingStatus) {
        super(cmd);
        this.firmwareUpdatingStatus = firmwareUpdatingStatus;
    }

    public FirmWareUpdatingStatus getFirmwareUpdatingStatus() {
        return firmwareUpdatingStatus;
    }
}
