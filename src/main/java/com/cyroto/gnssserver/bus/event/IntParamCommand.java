/*
 * Pairs a receiver command code with an int parameter. The field's default of 0 is always
 * overwritten by the constructor argument.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IntParamCommand extends ReceiverCommand {
    private int intParam = 0;

    public IntParamCommand(EnumReceiverCmd cmd, int intParam) {
        super(cmd);
        this.intParam = intParam;
    }

    public int getIntParam() {
        return intParam;
    }
}
