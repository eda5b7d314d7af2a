/*
 * Reply event carrying the ReceiverMode for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;

/**
 * 接收机工作模式响应事件
 */
public class ReceiverModeResponse extends ReceiverResponse {

    /**
     * Private with no setter, so the constructor is its only writer and the getter returns that
     * reference.
     */
    private ReceiverMode receiverMode;

    public ReceiverModeResponse(EnumReceiverCmd cmd, ReceiverMode receiverMode) {
        super(cmd);
        this.receiverMode = receiverMode;
    }

    public ReceiverMode getReceiverMode() {
        return receiverMode;
    }
}
