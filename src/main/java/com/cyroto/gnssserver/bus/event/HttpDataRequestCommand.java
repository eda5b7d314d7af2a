package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataRequest;

/**
 * Receiver command that carries an HTTP request for the receiver's network link.
 */
public class HttpDataRequestCommand extends ReceiverCommand {
    private HttpDataRequest request;

    public HttpDataRequestCommand(EnumReceiverCmd cmd, HttpDataRequest request) {
        super(cmd);
        this.request = request;
    }

    public HttpDataRequest getRequest() {
        return request;
    }
}
