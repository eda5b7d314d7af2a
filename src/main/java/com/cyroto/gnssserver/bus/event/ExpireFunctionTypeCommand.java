/*
 * Pairs a receiver command code with an EnumExpireFunctionType value. The constructor passes the
 * code to ReceiverCommand and keeps the function type in a private field that only
 * getExpireFunctionType exposes.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumExpireFunctionType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ExpireFunctionTypeCommand extends ReceiverCommand {
    private EnumExpireFunctionType expireFunctionType;

    public ExpireFunctionTypeCommand(EnumReceiverCmd cmd, EnumExpireFunctionType expireFunctionType) {
        super(cmd);
        this.expireFunctionType = expireFunctionType;
    }

    public EnumExpireFunctionType getExpireFunctionType() {
        return expireFunctionType;
    }
}
