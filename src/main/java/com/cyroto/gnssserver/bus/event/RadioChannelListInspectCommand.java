/*
 * Pairs a receiver command code with a RadioChannelListInspectParam. The constructor forwards the
 * code to ReceiverCommand and keeps the parameter object in a private field that only
 * getInspectParam exposes.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelListInspectParam;

public class RadioChannelListInspectCommand extends ReceiverCommand {
    private RadioChannelListInspectParam inspectParam;

    public RadioChannelListInspectCommand(EnumReceiverCmd cmd, RadioChannelListInspectParam inspectParam) {
        super(cmd);
        this.inspectParam = inspectParam;
    }

    public RadioChannelListInspectParam getInspectParam() {
        return inspectParam;
    }
}
