/*
 * Pairs a receiver command code with a RegisterCode object. The constructor keeps the reference it
 * is given, and getRegisterCode returns that same reference.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;

public class RegisterCodeCommand extends ReceiverCommand {
    RegisterCode registerCode;

    public RegisterCodeCommand(EnumReceiverCmd cmd, RegisterCode registerCode) {
        super(cmd);
        this.registerCode = registerCode;
    }

    public RegisterCode getRegisterCode() {
        return registerCode;
    }
}
