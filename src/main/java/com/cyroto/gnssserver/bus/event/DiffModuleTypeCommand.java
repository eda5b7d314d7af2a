/*
 * Associates a receiver command code with an EnumDiffModuleType. The constructor forwards the code
 * to ReceiverCommand and stores the module type, which getDiffModuleType returns exactly as given.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffModuleType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DiffModuleTypeCommand extends ReceiverCommand {
    private EnumDiffModuleType diffModuleType;

    public DiffModuleTypeCommand(EnumReceiverCmd cmd, EnumDiffModuleType diffModuleType) {
        super(cmd);
        this.diffModuleType = diffModuleType;
    }

    public EnumDiffModuleType getDiffModuleType() {
        return diffModuleType;
    }
}
