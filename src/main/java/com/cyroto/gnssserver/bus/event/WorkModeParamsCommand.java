/*
 * Bundles a receiver command code with a WorkModeParams object. The constructor forwards the code
 * to ReceiverCommand and stores the parameters reference, which getWorkModeParams returns without
 * copying it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;

public class WorkModeParamsCommand extends ReceiverCommand {
    private WorkModeParams workModeParams;

    public WorkModeParamsCommand(EnumReceiverCmd cmd, WorkModeParams workModeParams) {
        super(cmd);
        this.workModeParams = workModeParams;
    }

    public WorkModeParams getWorkModeParams() {
        return workModeParams;
    }
}
