/*
 * Reply event that ties one BasePosition to the receiver command it answers, storing the reference
 * on construction and returning it from getBasePosition().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.BasePosition;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePositionResponse extends ReceiverResponse {

    private BasePosition basePosition;

    public BasePositionResponse(EnumReceiverCmd cmd, BasePosition basePosition) {
        super(cmd);
        this.basePosition = basePosition;
    }

    public BasePosition getBasePosition() {
        return this.basePosition;
    }
}
