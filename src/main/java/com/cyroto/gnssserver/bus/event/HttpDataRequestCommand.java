package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataRequest;

/**
 * The request argument is accepted but not stored, so only the command travels.
 */
public class HttpDataRequestCommand extends ReceiverCommand {
    public HttpDataRequestCommand(EnumReceiverCmd cmd, HttpDataRequest request) {
        super(cmd);
    }
}
